/* Stand-in for JVerification (cn.jiguang.verifysdk.api): a privacy link shown on the login page. */
package cn.jiguang.verifysdk.api;

public class PrivacyBean {

    private final String name, url, separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
