/* Stand-in for JVerification (cn.jiguang.verifysdk.api): login page look; there is no login page, so the builder only chains. */
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.List;

public class JVerifyUIConfig {

    public static class Builder {

        /**
         * The built config carries none of the values passed to the setters, whereas the
         * JVerification builder keeps them in the config it builds for the login page.
         */
        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }

        public Builder setAuthBGImgPath(String value) { return this; }
        public Builder setCheckedImgPath(String value) { return this; }
        public Builder setUncheckedImgPath(String value) { return this; }
        public Builder setLogBtnImgPath(String value) { return this; }
        public Builder setLogBtnText(String value) { return this; }
        public Builder setLogoImgPath(String value) { return this; }
        public Builder setNavReturnImgPath(String value) { return this; }
        public Builder setNavText(String value) { return this; }
        public Builder setLogBtnHeight(int value) { return this; }
        public Builder setLogBtnOffsetY(int value) { return this; }
        public Builder setLogBtnTextColor(int value) { return this; }
        public Builder setLogBtnTextSize(int value) { return this; }
        public Builder setLogBtnWidth(int value) { return this; }
        public Builder setLogoHeight(int value) { return this; }
        public Builder setLogoOffsetY(int value) { return this; }
        public Builder setLogoWidth(int value) { return this; }
        public Builder setNavColor(int value) { return this; }
        public Builder setNavReturnBtnOffsetX(int value) { return this; }
        public Builder setNavTextColor(int value) { return this; }
        public Builder setNavTextSize(int value) { return this; }
        public Builder setNumFieldOffsetY(int value) { return this; }
        public Builder setNumberColor(int value) { return this; }
        public Builder setNumberSize(int value) { return this; }
        public Builder setPrivacyCheckboxSize(int value) { return this; }
        public Builder setPrivacyNavColor(int value) { return this; }
        public Builder setPrivacyNavTitleTextColor(int value) { return this; }
        public Builder setPrivacyNavTitleTextSize(int value) { return this; }
        public Builder setPrivacyOffsetX(int value) { return this; }
        public Builder setPrivacyOffsetY(int value) { return this; }
        public Builder setPrivacyTextSize(int value) { return this; }
        public Builder setLogoHidden(boolean value) { return this; }
        public Builder setNavHidden(boolean value) { return this; }
        public Builder setNavReturnBtnHidden(boolean value) { return this; }
        public Builder setNavTransparent(boolean value) { return this; }
        public Builder setPrivacyCheckboxHidden(boolean value) { return this; }
        public Builder setPrivacyState(boolean value) { return this; }
        public Builder setPrivacyStatusBarDarkMode(boolean value) { return this; }
        public Builder setPrivacyWithBookTitleMark(boolean value) { return this; }
        public Builder setSloganHidden(boolean value) { return this; }
        public Builder setStatusBarColorWithNav(boolean value) { return this; }
        public Builder setStatusBarDarkMode(boolean value) { return this; }
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) { return this; }
        public Builder addNavControlView(ImageView view, JVerifyUIClickCallback callback) { return this; }
        public Builder enableHintToast(boolean enable, Object toast) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int protocolColor) { return this; }
        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) { return this; }
        public Builder setLoadingView(ImageView view, Animation animation) { return this; }
        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> list) { return this; }
        public Builder setPrivacyNavReturnBtn(ImageView view) { return this; }
    }
}
