/*
 * Works out what buying a given car costs, as a one-off cash price (tab 0) or as a loan with a
 * down payment and monthly instalments (tab 1), and shows each part on screen. The car's price,
 * seat count, displacement and tax-reduction amount come from the host CalculatorActivity's beans.
 * refreshPrices drives the chain: necessary fees, then the nine commercial-insurance items, then
 * the cash total, then on the loan tab the first payment, monthly payment and overall total. Every
 * amount lives in int fields that later steps read. Compulsory insurance must be current before
 * insurance prices are computed, because several premiums branch on whether it equals 950 or 1100.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CalculatorBean;
import com.talmeza.wangshangcheshi.bean.CalculatorCarBean;
import com.talmeza.wangshangcheshi.ui.activity.CalculatorActivity;
import com.talmeza.wangshangcheshi.ui.adapter.CalculatorBottomDialogAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CalculatorInsureAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CalculatorScaleDeadlineAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.InputFilterMinMax;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SoftKeyboardUtils;

import java.text.NumberFormat;
import java.util.List;

public class FragmentCalculator extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.et_lc_prices)
    EditText et_lc_prices;
    @BindView(R.id.rv_sf_scale)
    RecyclerView rv_sf_scale;
    @BindView(R.id.rv_deadline)
    RecyclerView rv_deadline;
    @BindView(R.id.tv_pl)
    TextView tv_pl;
    @BindView(R.id.tv_seat_num)
    TextView tv_seat_num;
    @BindView(R.id.tv_must_price)
    TextView tv_must_price;
    @BindView(R.id.ll_must)
    View ll_must;
    @BindView(R.id.rl_must)
    View rl_must;
    @BindView(R.id.ll_parent)
    View ll_parent;
    @BindView(R.id.tv_tax)
    TextView tv_tax;
    @BindView(R.id.tv_tax_icon)
    TextView tv_tax_icon;
    @BindView(R.id.tv_tax_purchase)
    TextView tv_tax_purchase;
    @BindView(R.id.tv_tax_vehicle_icon)
    TextView tv_tax_vehicle_icon;
    @BindView(R.id.tv_licensing_fees)
    TextView tv_licensing_fees;
    @BindView(R.id.tv_insure_compulsory)
    TextView tv_insure_compulsory;
    @BindView(R.id.tv_tax_vehicle)
    TextView tv_tax_vehicle;
    @BindView(R.id.tv_insure_business)
    TextView tv_insure_business;

    @BindView(R.id.rl_rate)
    View rl_rate;
    @BindView(R.id.lv_insure_business)
    RecyclerView lv_insure_business;
    @BindView(R.id.et_rate)
    EditText et_rate;

    @BindView(R.id.rl_insure_business)
    View rl_insure_business;

    @BindView(R.id.tv_all_price)
    TextView tv_all_price;

    @BindView(R.id.tv_more_price)
    TextView tv_more_price;
    @BindView(R.id.tv_item_price)
    TextView tv_item_price;

    @BindView(R.id.rl_sf)
    View rl_sf;

    @BindView(R.id.rl_yg)
    View rl_yg;

    @BindView(R.id.tv_sf_price)
    TextView tv_sf_price;
    @BindView(R.id.tv_yg_price)
    TextView tv_yg_price;

    /**
     * Rebuilt on each insurance-item tap; the list click listener inside showInsureDialog
     * dismisses it after a choice.
     */
    BottomDialog bottomDialog;

    private LinearLayoutManager scaleLayoutManager;
    private LinearLayoutManager deadlineLayoutManager;
    private CalculatorScaleDeadlineAdapter scaleAdapter;
    private CalculatorScaleDeadlineAdapter deadlineAdapter;


    private NumberFormat numberFormat;

    /**
     * Same list object the insurance adapter renders and that calculatorBean holds. Positions are
     * fixed by the update methods: 0 base, 1 third party, 2 vehicle damage, 3 glass, 4 theft, 5
     * personal accident, 6 no-deductible, 7 seat, 8 extra. Each item's type picks its premium, and
     * setPrice writes the result back for display.
     */
    private List<CalculatorBean.DataData.InsureBusinessData.BusinessAllData> businessList;
    /**
     * Loan-term and down-payment-ratio option lists, one entry per chip; each entry's state flag
     * marks the selected chip, and its value is the months or the ratio.
     */
    private List<CalculatorBean.DataData.SfScaleData> deadlineList;
    private List<CalculatorBean.DataData.SfScaleData> scaleList;
    private CalculatorInsureAdapter insureAdapter;
    private LinearLayoutManager insureLayoutManager;
    CalculatorBottomDialogAdapter bottomDialogAdapter;

    /**
     * Shared with the host activity, so the price string written back through setPrice is what
     * setUserVisibleHint reads when this fragment becomes visible again.
     */
    private CalculatorBean calculatorBean;
    private CalculatorCarBean carBean;
    private CalculatorCarBean.DataData.InfoData carInfo;

    /**
     * Right-hand arrows on the two expandable headers: down while collapsed, up while expanded.
     */
    private Drawable downArrow;
    private Drawable upArrow;
    private String priceText;
    //裸车价
    private int carPrice = 0;
    //座位数
    private int seatCount = 0;
    //排量
    private double displacement = 0;

    //购车费用
    private int cashTotal = 0;
    //必要花费
    private int mustTotal = 0;
    //购置税
    private int purchaseTax = 0;
    //上牌费
    private int licensingFee = 0;
    //车船税
    private int vehicleTax = 0;
    //交强险
    private int compulsoryInsurance = 0;
    //商业保险总额
    private int businessTotal = 0;

    // 基础险
    private int baseBusinessPrice = 0;

    // 第三方责任险
    private int thirdPartyPrice = 0;

    // 车辆损失险
    private int vehicleDamagePrice = 0;

    // 玻璃单独破碎险
    private int glassPrice = 0;

    // 车辆盗抢险
    private int theftPrice = 0;

    // 车上人员责任险
    private int personalAccidentPrice = 0;

    // 不计免赔险
    private int noDeductiblePrice = 0;

    // 座位险
    private int seatPrice = 0;

    // 附加险
    private int extraPrice = 0;

    // 総合
    private int totalPrice = 0;

    //预留
    private int reservedAmount = 0;

    //首期
    private int firstPayment = 0;
    //首付比例
    private double downPaymentRatio = 0.3;
    //贷款月数
    private int loanMonths = 12;
    // 月供
    private int monthlyPayment = 0;
    // 贷款利率
    private double loanRate = 4.75;
    /**
     * Taken from the "position" argument: 0 shows only the cash total, 1 also shows and updates
     * the loan rows.
     */
    private int tabPosition = 0;

    //减免税
    private int reduceMoney = 0;

    /**
     * Glass premium from item 3's type: 0 means not taken, 1 is 0.25% of the car price, and any
     * other type is 0.15%. Example: carPrice 200000 gives 500 for type 1 and 300 for type 2.
     */
    private void updateGlassPrice() {
        int type = businessList.get(3).getType();
        this.glassPrice = 0;
        switch (type) {
            case 0:
                break;
            case 1:
                this.glassPrice = (int) Math.round((double) carPrice * 0.0025);
                break;
            default:
                this.glassPrice = (int) Math.round((double) carPrice * 0.0015);
                break;
        }
        businessList.get(3).setPrice(this.glassPrice);
    }

    /**
     * Extra cover (item 8) is a fixed fee chosen by coverage type and a price band. The bands are
     * below 300000, above 500000, or 300000 to 500000 inclusive. Example: type 5 at 400000 falls
     * in the middle band, so it costs 900. Types other than 2, 5, 10 and 20 cost 0.
     */
    private void updateExtraPrice() {
        int type = businessList.get(8).getType();
        this.extraPrice = 0;
        switch (type) {
            case 0:
                break;
            case 2:
                if (carPrice < 300000) {
                    extraPrice = 400;
                } else if (carPrice > 500000) {
                    extraPrice = 850;
                } else {
                    extraPrice = 585;
                }
                break;
            case 5:
                if (carPrice < 300000) {
                    extraPrice = 570;
                } else if (carPrice > 500000) {
                    extraPrice = 1100;
                } else {
                    extraPrice = 900;
                }
                break;
            case 10:
                if (carPrice < 300000) {
                    extraPrice = 760;
                } else if (carPrice > 500000) {
                    extraPrice = 1500;
                } else {
                    extraPrice = 1170;
                }
                break;
            case 20:
                if (carPrice < 300000) {
                    extraPrice = 1140;
                } else if (carPrice > 500000) {
                    extraPrice = 2250;
                } else {
                    extraPrice = 1780;
                }
                break;
            default:
                this.extraPrice = 0;
                break;
        }
        businessList.get(8).setPrice(extraPrice);
    }

    /**
     * Fewer than six seats costs 950; six or more costs 1100. A seat count of 0, meaning no car
     * data, overrides this to 0. Because later premiums test for exactly 950 or 1100, a 0 here
     * sends them down their non-950 or non-1100 branches.
     */
    private void updateCompulsoryInsurance() {
        this.compulsoryInsurance = seatCount < 6 ? 950 : 1100;
        if (seatCount == 0) {
            this.compulsoryInsurance = 0;
        }
    }

    /**
     * The first payment is not just the down payment. It also carries all necessary fees and the
     * whole insurance total. Example: carPrice 100000 at ratio 0.3 gives 30000 plus mustTotal plus
     * businessTotal. It then refreshes the monthly payment and, through that, the overall total,
     * so one call updates all three loan figures.
     */
    private void updateFirstPayment() {
        // 首付 = 车价*首付比例 + 必要费用 + 商业保险
        this.firstPayment = (int) (Math.round((double) carPrice * this.downPaymentRatio) + this.mustTotal + this.businessTotal);
        tv_sf_price.setText(numberFormat.format(firstPayment));
        updateMonthlyPayment();
    }

    /**
     * 20% of the base and third-party premiums combined, so both must already be updated. Example:
     * 746 + 2635 = 3381, times 0.2 is 676.2, which rounds to 676.
     */
    private void updatePersonalAccident() {
        int type = businessList.get(5).getType();
        this.personalAccidentPrice = 0;
        switch (type) {
            case 0:
                break;
            case 1:
                this.personalAccidentPrice = (int) Math.round((double) (baseBusinessPrice + thirdPartyPrice) * 0.2);
                break;
            default:
                break;
        }
        businessList.get(5).setPrice(this.personalAccidentPrice);
    }

    /**
     * tv_more_price compares against cashTotal, which only refreshPrices updates. Chains that
     * start from the loan-term or rate editors reuse the cash total from the last refresh.
     */
    private void updateTotalPrice() {
        // 総合 = 首付 + 月供*贷款月数
        this.totalPrice = this.firstPayment + this.monthlyPayment * this.loanMonths;
        tv_all_price.setText(numberFormat.format(totalPrice));
        tv_more_price.setText("比全款多花" + numberFormat.format(totalPrice - cashTotal) + "元");
    }

    /**
     * The amount financed is the car price minus the same rounded down payment used in
     * updateFirstPayment; fees and insurance are not financed. With a positive rate this uses the
     * standard annuity formula, with r equal to the annual percentage / 1200. Example: 100000 at
     * ratio 0.3 finances 70000; at 4.75% over 12 months that is roughly 5984 a month. At a 0 rate
     * the same loan is split evenly, giving 5833.
     */
    private void updateMonthlyPayment() {
        double financeAmount = (double) carPrice - Math.round((double) carPrice * this.downPaymentRatio);
        if (loanRate > 0) {
            double monthlyRate = loanRate / 100 / 12;
            this.monthlyPayment = (int) Math.round(financeAmount * monthlyRate * Math.pow(1 + monthlyRate, loanMonths) / (Math.pow(1 + monthlyRate, loanMonths) - 1));
        } else {
            this.monthlyPayment = (int) Math.round(financeAmount / loanMonths);
        }
        tv_yg_price.setText(numberFormat.format(monthlyPayment));
        updateTotalPrice();
    }

    /**
     * 20% of the base premium alone, so updateBaseBusinessPrice must run first. Example: base 746
     * gives 149.2, rounded to 149.
     */
    private void updateNoDeductiblePrice() {
        int type = businessList.get(6).getType();
        this.noDeductiblePrice = 0;
        switch (type) {
            case 0:
                break;
            case 1:
                this.noDeductiblePrice = (int) Math.round((double) baseBusinessPrice * 0.2);
                break;
            default:
                break;
        }
        businessList.get(6).setPrice(this.noDeductiblePrice);
    }

    /**
     * The tax is 10% of the price with the 13% VAT taken out. Example: 113000 / 1.13 × 0.1 =
     * 10000. A displacement of exactly 0 makes it 0, which updateMustPrices labels as tax-exempt.
     */
    private void updatePurchaseTax() {
        if (displacement == 0) {
            this.purchaseTax = 0;
        } else {
            this.purchaseTax = (int) Math.round((double) carPrice / 1.13 * 0.1);
        }
    }

    /**
     * protype 0 also recomputes the necessary fees, which depend on the price, seats and
     * displacement. Any other value reuses mustTotal and compulsoryInsurance from the last full
     * refresh; the insurance dialog passes 1 because only a coverage choice changed. The cash
     * total is the bare price plus fees plus insurance. On the loan tab, tv_all_price is filled by
     * the loan chain instead.
     */
    final void refreshPrices(int protype) {
        if (protype == 0) {
            updateMustPrices();
        }
        updateBusinessPrices();
        this.cashTotal = 0;
        this.cashTotal = carPrice + mustTotal + businessTotal;
        if (tabPosition == 0) {
            tv_all_price.setText(numberFormat.format(cashTotal));
        } else {
            updateFirstPayment();
        }
    }

    /**
     * Cars paying the 1100 compulsory rate (six or more seats) use 0.374% of price + 119. All
     * others, including those with no seat data, use 0.4505% + 102. Example: 200000 at the 950
     * rate gives 901 + 102 = 1003.
     */
    private void updateVehicleDamagePrice() {
        int vehicleDamage = businessList.get(2).getType();
        this.vehicleDamagePrice = 0;
        switch (vehicleDamage) {
            case 0:
                break;
            case 1:
                if (compulsoryInsurance == 1100) {
                    this.vehicleDamagePrice = (int) Math.round((double) carPrice * 0.00374 + 119);
                } else {
                    this.vehicleDamagePrice = (int) Math.round((double) carPrice * 0.004505 + 102);
                }
                break;
            default:
                break;
        }
        businessList.get(2).setPrice(this.vehicleDamagePrice);
    }

    /**
     * Theft cover is 0.15% of the car price when type is 1. Example: 200000 gives 300.
     */
    private void updateTheftPrice() {
        int theft = businessList.get(4).getType();
        this.theftPrice = 0;
        switch (theft) {
            case 0:
                break;
            case 1:
                this.theftPrice = (int) Math.round((double) carPrice * 0.0015);
                break;
            default:
                break;
        }
        businessList.get(4).setPrice(this.theftPrice);
    }

    /**
     * Type is the coverage amount (5, 10, 20, 50, 100), and each maps to a fixed premium. The left
     * column applies when compulsory insurance is 950, the right one otherwise. Unlike the other
     * items, this field is not zeroed first, so a type outside the listed cases keeps the previous
     * premium.
     */
    private void updateBaseBusinessPrice() {
        int baseBusiness = businessList.get(0).getType();
        switch (baseBusiness) {
            case 0:
                this.baseBusinessPrice = 0;
                break;
            case 5:
                this.baseBusinessPrice = compulsoryInsurance == 950 ? 516 : 478;
                break;
            case 10:
                this.baseBusinessPrice = compulsoryInsurance == 950 ? 746 : 674;
                break;
            case 20:
                this.baseBusinessPrice = compulsoryInsurance == 950 ? 924 : 821;
                break;
            case 50:
                this.baseBusinessPrice = compulsoryInsurance == 950 ? 1252 : 1094;
                break;
            case 100:
                this.baseBusinessPrice = compulsoryInsurance == 950 ? 1630 : 1425;
                break;
            default:
                break;
        }
        businessList.get(0).setPrice(this.baseBusinessPrice);
    }

    /**
     * Annual vehicle tax by displacement band; each upper bound is inclusive. Examples: 1.5 costs
     * 420, 2.0 costs 480, and 2.01 costs 900. Zero or negative displacement costs nothing.
     */
    private void updateVehicleTax() {
        if (displacement <= 0) {
            vehicleTax = 0;
        } else if (displacement <= 1.0) {
            vehicleTax = 300;
        } else if (displacement > 1.0 && displacement <= 1.6) {
            vehicleTax = 420;
        } else if (displacement > 1.6 && displacement <= 2.0) {
            vehicleTax = 480;
        } else if (displacement > 2.0 && displacement <= 2.5) {
            vehicleTax = 900;
        } else if (displacement > 2.5 && displacement <= 3.0) {
            vehicleTax = 1920;
        } else if (displacement > 3.0 && displacement <= 4.0) {
            vehicleTax = 3480;
        } else if (displacement > 4.0) {
            vehicleTax = 5280;
        }else{
            vehicleTax = 300;
        }
    }

    /**
     * A flat part of 550 (1100-rate cars) or 459 (all others), plus 1.088% of the price. Example:
     * 200000 at the 950 rate gives 459 + 2176 = 2635.
     */
    private void updateThirdPartyPrice() {
        int thirdPartyType = businessList.get(1).getType();
        this.thirdPartyPrice = 0;
        switch (thirdPartyType) {
            case 0:
                break;
            case 1:
                this.thirdPartyPrice = (int) Math.round((compulsoryInsurance == 1100 ? 550 : 459) + carPrice * 0.01088);
                break;
            default:
                break;
        }
        businessList.get(1).setPrice(this.thirdPartyPrice);
    }

    /**
     * 50 per seat when taken. Example: 5 seats gives 250.
     */
    private void updateSeatPrice() {
        int type = businessList.get(7).getType();
        this.seatPrice = 0;
        switch (type) {
            case 0:
                break;
            case 1:
                this.seatPrice = seatCount * 50;
                break;
            default:
                break;
        }
        businessList.get(7).setPrice(this.seatPrice);
    }

    /**
     * The order matters: personal accident and no-deductible read the base and third-party
     * premiums computed just before them. Every step reads compulsoryInsurance from the last
     * updateMustPrices. The adapter is refreshed afterwards so each row shows the price written
     * back into businessList.
     */
    private void updateBusinessPrices() {
        updateBaseBusinessPrice();
        updateThirdPartyPrice();
        updateVehicleDamagePrice();
        updateGlassPrice();
        updateTheftPrice();
        updatePersonalAccident();
        updateNoDeductiblePrice();
        updateSeatPrice();
        updateExtraPrice();
        this.businessTotal = this.baseBusinessPrice + this.thirdPartyPrice + this.vehicleDamagePrice + this.glassPrice + this.theftPrice + this.personalAccidentPrice + this.noDeductiblePrice + this.seatPrice + this.extraPrice;
        tv_insure_business.setText(numberFormat.format(this.businessTotal));
        insureAdapter.notifyDataSetChanged();
    }

    /**
     * Purchase tax and compulsory insurance are computed before the fee total. Zero displacement
     * shows the exempt badge and hides the struck-through original. A positive reduceMoney halves
     * the tax used in mustTotal while the original stays visible, struck through. Example:
     * purchaseTax 10000 shows 10000 crossed out and counts 5000. The purchaseTax field itself
     * keeps the full amount.
     */
    private void updateMustPrices() {
        updatePurchaseTax();
        updateCompulsoryInsurance();
        updateVehicleTax();
        mustTotal = purchaseTax + licensingFee + vehicleTax + compulsoryInsurance;
        if (displacement == 0) {
            tv_tax_purchase.setText(numberFormat.format(purchaseTax));
            tv_tax_icon.setText("免税");
            tv_tax_vehicle_icon.setVisibility(View.VISIBLE);
            tv_tax.setVisibility(View.GONE);
        } else {
            tv_tax_vehicle_icon.setVisibility(View.GONE);
            if (reduceMoney > 0) {
                tv_tax.setVisibility(View.VISIBLE);
                tv_tax_icon.setVisibility(View.VISIBLE);
                tv_tax.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_tax.setText(numberFormat.format(purchaseTax));
                int newPurchaseTax = (int) Math.round((double) purchaseTax / 2);
                tv_tax_purchase.setText(numberFormat.format(newPurchaseTax));
                tv_tax_icon.setText("减税");
                mustTotal = newPurchaseTax + licensingFee + vehicleTax + compulsoryInsurance;
            } else {
                tv_tax.setVisibility(View.GONE);
                tv_tax_icon.setVisibility(View.GONE);
                tv_tax_purchase.setText(numberFormat.format(purchaseTax));
            }
        }
        tv_insure_compulsory.setText(numberFormat.format(compulsoryInsurance));
        tv_tax_vehicle.setText(numberFormat.format(vehicleTax));
        tv_must_price.setText(numberFormat.format(mustTotal));
    }

    /**
     * createView reads the int "position" from these arguments to pick the cash or loan layout.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment f = new FragmentCalculator();
        f.setArguments(bundle);
        return f;

    }

    /**
     * Rewriting the price field from the parsed carPrice normalises what the user typed, for
     * example "0200" becomes "200". Making the parent focusable lets it take focus so both editors
     * are left unfocused.
     */
    private void clearFocusAndKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            boolean show = SoftKeyboardUtils.isSoftKeyboardShown(getActivity());
            if (show) {
                SoftKeyboardUtils.hideSoftKeyboard(getActivity());
            }
        }
        et_lc_prices.setText("" + carPrice);
        et_lc_prices.clearFocus();
        et_rate.clearFocus();
        ll_parent.setFocusable(true);
        ll_parent.setFocusableInTouchMode(true);
    }

    /**
     * Puts every insurance item back to selected with its default coverage. Item 0 is set to 10,
     * item 8 to 5, and item 3 follows the car's import flag, or type 1 when there is no car data.
     * All other items become type 1 with an empty label. If the import flag is neither 1 nor 2,
     * item 3 keeps its previous type and label.
     */
    private void resetInsureItems() {
        for (int i = 0; i < businessList.size(); i++) {
            businessList.get(i).setState(true);
            switch (i) {
                case 0:
                    businessList.get(i).setType(10);
                    businessList.get(i).setValue("赔付10万");
                    break;
                case 3:
                    if (carInfo != null) {
                        if (carInfo.getImportX() == 2) {
                            businessList.get(i).setType(2);
                            businessList.get(i).setValue("国产玻璃");
                        } else if (carInfo.getImportX() == 1) {
                            businessList.get(i).setType(1);
                            businessList.get(i).setValue("进口玻璃");
                        }
                    } else {
                        businessList.get(i).setType(1);
                        businessList.get(i).setValue("进口玻璃");
                    }
                    break;
                case 8:
                    businessList.get(i).setType(5);
                    businessList.get(i).setValue("赔付5千");
                    break;
                default:
                    businessList.get(i).setType(1);
                    businessList.get(i).setValue("");
            }
        }
    }

    /**
     * Lists the tapped item's child options in a bottom sheet.
     */
    private void showInsureDialog(int position, CalculatorBean.DataData.InsureBusinessData.BusinessAllData businessAllData) {
        // 显示半屏弹窗
        bottomDialog = BottomDialog.create(getActivity().getSupportFragmentManager());
        bottomDialog.setLayoutRes(R.layout.dialog_bottom_calculator)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView title = v.findViewById(R.id.tv_title);
                        ListView lv = v.findViewById(R.id.lv);
                        title.setText(businessAllData.getKey());
                        bottomDialogAdapter = new CalculatorBottomDialogAdapter(getActivity(), R.layout.layout_calculator_bottom_dialog_item, businessAllData.getChild(), businessAllData);
                        lv.setAdapter(bottomDialogAdapter);
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
                                CalculatorBean.DataData.InsureBusinessData.BusinessAllData.ChildData item = bottomDialogAdapter.getItem(childPosition);
                                // The chosen child's value becomes the item's type, which the
                                // matching update method then prices.
                                businessAllData.setType(item.getValue());
                                bottomDialogAdapter.notifyDataSetChanged();
                                bottomDialog.dismiss();
                                // Only items 0, 8 and 3 get a generated label: the first two are
                                // prefixed with the payout word, and glass gets a suffix. Any
                                // other item keeps its current label unless the choice is 0.
                                switch (position) {
                                    case 0:
                                    case 8:
                                        businessAllData.setValue("赔付" + item.getKey());
                                        break;
                                    case 3:
                                        businessAllData.setValue(item.getKey() + "玻璃");
                                }

                                // A value of 0 means the cover is dropped: the label is cleared
                                // and the item is marked off, and its update method prices type 0
                                // at nothing.
                                if (item.getValue() == 0) {
                                    businessAllData.setValue("");
                                    businessAllData.setState(false);
                                } else {
                                    businessAllData.setState(true);
                                }

                                // Only the insurance selection changed, so the necessary fees are
                                // not recomputed.
                                refreshPrices(1);
                            }
                        });
                    }
                })
                .setDimAmount(0.4f)
                .setCancelOutside(true)
                .setTag("comment")
                .show();
    }

    /**
     * The host must be a CalculatorActivity, whose calculatorBean is required here. The carBean is
     * optional: without it, the price, seats, displacement and licensing fee stay 0, so every fee
     * and most premiums come out as 0.
     */
    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_calculator, null);
        ButterKnife.bind(this, rootView);
        // Uses the default locale's grouping, so amounts display like 12,345.
        numberFormat = NumberFormat.getNumberInstance();
        downArrow = getContext().getResources().getDrawable(R.drawable.down_arr);
        downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());
        upArrow = getContext().getResources().getDrawable(R.drawable.up_arr);
        upArrow.setBounds(0, 0, upArrow.getMinimumWidth(), upArrow.getMinimumHeight());
        calculatorBean = ((CalculatorActivity) getActivity()).calculatorBean;
        carBean = ((CalculatorActivity) getActivity()).carBean;
        businessList = calculatorBean.getData().getInsure_business().getBusiness_all();
        if (carBean != null) {
            carInfo = carBean.getData().getInfo();
            // The price string must parse as a whole number after trimming, or a
            // NumberFormatException escapes from view creation. The trimmed string is also written
            // back to the shared bean.
            carPrice = Integer.parseInt(carInfo.getPrice().trim());
            calculatorBean.getData().setPrice(carInfo.getPrice().trim());
            seatCount = carInfo.getSeat();
            displacement = carInfo.getPl();
            reduceMoney = carInfo.getReduce_money();
            if (carInfo.getImportX() == 2) {
                businessList.get(3).setValue("国产玻璃");
            } else if (carInfo.getImportX() == 1) {
                businessList.get(3).setValue("进口玻璃");
            }
            // The import flag doubles as the glass type, so 1 prices at 0.25% and 2 at 0.15% in
            // updateGlassPrice.
            businessList.get(3).setType(carInfo.getImportX());
            // 座位数显示
            tv_seat_num.setText("交强险(" + seatCount + "座)");
            if (displacement <= 1.0) {
                tv_pl.setText("车船使用税");
            } else {
                tv_pl.setText("车船使用税(" + displacement + "T)");
            }
            licensingFee = 500;
        }
        tabPosition = getArguments().getInt("position");
        if (tabPosition == 1) {
            rl_sf.setVisibility(View.VISIBLE);
            rl_yg.setVisibility(View.VISIBLE);
            rl_rate.setVisibility(View.VISIBLE);
            if (carPrice == 0) {
                tv_more_price.setVisibility(View.GONE);
            } else {
                tv_more_price.setVisibility(View.VISIBLE);
            }
            tv_item_price.setText("裸车价格 + 必要花费 + 商业保险 + 贷款利息");
            et_rate.setText("" + loanRate);
        } else {
            rl_sf.setVisibility(View.GONE);
            rl_yg.setVisibility(View.GONE);
            rl_rate.setVisibility(View.GONE);
            tv_more_price.setVisibility(View.GONE);
            tv_item_price.setText("裸车价格 + 必要花费 + 商业保险");
        }
        // 上牌费
        tv_licensing_fees.setText("" + licensingFee);
        // Shows the bean's price string. Without a carBean this may differ from carPrice, which
        // stays 0 until setUserVisibleHint reparses it.
        et_lc_prices.setText("" + calculatorBean.getData().getPrice());
        deadlineList = calculatorBean.getData().getYg_deadline();
        scaleList = calculatorBean.getData().getSf_scale();
        tv_must_price.setCompoundDrawables(null, null, downArrow, null);
        tv_insure_business.setCompoundDrawables(null, null, downArrow, null);
        insureLayoutManager = new LinearLayoutManager(context);
        insureLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_insure_business.setLayoutManager(insureLayoutManager);
        insureAdapter = new CalculatorInsureAdapter(getActivity(), R.layout.layout_calculator_insure_item, businessList);
        lv_insure_business.setAdapter(insureAdapter);
        //首付比例
        scaleLayoutManager = new LinearLayoutManager(context);
        scaleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_sf_scale.setLayoutManager(scaleLayoutManager);
        //贷款月数
        deadlineLayoutManager = new LinearLayoutManager(context);
        deadlineLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_deadline.setLayoutManager(deadlineLayoutManager);

        //首付比例
        scaleAdapter = new CalculatorScaleDeadlineAdapter(getActivity(), R.layout.layout_calculator_scale_deadline_item, scaleList);
        rv_sf_scale.setAdapter(scaleAdapter);
        //贷款月数
        deadlineAdapter = new CalculatorScaleDeadlineAdapter(getActivity(), R.layout.layout_calculator_scale_deadline_item, deadlineList);
        rv_deadline.setAdapter(deadlineAdapter);
        // Must stay after the adapters and numberFormat are set up: updateBusinessPrices calls
        // insureAdapter.notifyDataSetChanged and every label goes through numberFormat.
        refreshPrices(0);
        return rootView;
    }

    @Override
    public void initData() {
        tv_must_price.setOnClickListener(this);
        rl_must.setOnClickListener(this);
        tv_insure_business.setOnClickListener(this);
        rl_insure_business.setOnClickListener(this);
        insureAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, View view, int position) {
                // 商业保险点击事件，显示半屏弹窗
                CalculatorBean.DataData.InsureBusinessData.BusinessAllData businessAllData = insureAdapter.getItem(position);
                showInsureDialog(position, businessAllData);
            }
        });
        deadlineAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, View view, int position) {
                // 贷款月数点击事件
                CalculatorBean.DataData.SfScaleData sfScaleData = deadlineAdapter.getItem(position);
                // Single selection: every chip is cleared before the tapped one is marked.
                for (int i = 0; i < deadlineList.size(); i++) {
                    deadlineList.get(i).setState(false);
                }
                sfScaleData.setState(true);
                deadlineAdapter.notifyDataSetChanged();
                // Only the term changed, so the first payment stays as it is and only the monthly
                // payment and total are recomputed.
                loanMonths = (int) sfScaleData.getValue();
                updateMonthlyPayment();
            }
        });
        scaleAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, View view, int position) {
                // 首付比例点击事件
                CalculatorBean.DataData.SfScaleData sfScaleData = scaleAdapter.getItem(position);
                for (int i = 0; i < scaleList.size(); i++) {
                    scaleList.get(i).setState(false);
                }
                sfScaleData.setState(true);
                scaleAdapter.notifyDataSetChanged();
                // The ratio feeds both the first payment and the financed amount, so the whole
                // loan chain is rerun.
                downPaymentRatio = sfScaleData.getValue();
                updateFirstPayment();
            }
        });
        et_lc_prices.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The insurance items are reset before the text is parsed. An invalid price
                // therefore still resets all coverage choices, while the displayed prices stay at
                // the previous values and a toast is shown.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        resetInsureItems();
                        carPrice = Integer.parseInt(et_lc_prices.getText().toString());
                        calculatorBean.getData().setPrice(et_lc_prices.getText().toString());
                        refreshPrices(0);
                        clearFocusAndKeyboard();
                    } catch (Exception e) {
                        MyToast.showToastMessage("请输入正确的价格");
                    }
                }
                // Returning true consumes every editor action, including ones other than Done.
                return true;
            }
        });
        // The rate field is limited through InputFilterMinMax set with bounds 0 and 10.
        et_rate.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 10f)});
        et_rate.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        loanRate = Double.parseDouble(et_rate.getText().toString());
                        // The loan chain is skipped while there is no price, so a new rate only
                        // takes effect once a price exists.
                        if (carPrice != 0) {
                            updateMonthlyPayment();
                        }
                        clearFocusAndKeyboard();
                    } catch (Exception e) {
                        MyToast.showToastMessage("请输入正确的利率");
                    }
                }
                return true;
            }
        });
        // Tapping the background while the keyboard is up commits both editors as if Done were
        // pressed. Returning false leaves the touch for other handlers.
        ll_parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean show = SoftKeyboardUtils.isSoftKeyboardShown(getActivity());
                if (show) {
                    try {
                        int newPrice = Integer.parseInt(et_lc_prices.getText().toString());
                        // Coverage is reset only when the price really changed, so tapping away
                        // without editing keeps the user's insurance choices.
                        boolean priceChanged = newPrice != carPrice;
                        carPrice = newPrice;
                        calculatorBean.getData().setPrice(et_lc_prices.getText().toString());
                        // A price of 0 is still stored in carPrice and the bean, but the refresh
                        // is skipped, so the displayed amounts keep their old values. A parse
                        // failure is ignored without a toast.
                        if (carPrice != 0) {
                            if (priceChanged) {
                                resetInsureItems();
                            }
                            refreshPrices(0);
                        }
                    } catch (Exception e) {
                    }
                    // The rate field only exists on the loan tab, so it is read there alone.
                    if (tabPosition == 1) {
                        try {
                            loanRate = Double.parseDouble(et_rate.getText().toString());
                            if (carPrice != 0) {
                                updateMonthlyPayment();
                            }
                        } catch (Exception e) {
                        }
                    }
                    clearFocusAndKeyboard();
                }

                return false;
            }
        });
    }

    /**
     * Each header and its row toggle the same section; the arrow is switched to match the new
     * visibility.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_insure_business:
            case R.id.tv_insure_business:
                if (lv_insure_business.getVisibility() == View.VISIBLE) {
                    tv_insure_business.setCompoundDrawables(null, null, downArrow, null);
                    lv_insure_business.setVisibility(View.GONE);
                } else {
                    lv_insure_business.setVisibility(View.VISIBLE);
                    tv_insure_business.setCompoundDrawables(null, null, upArrow, null);
                }
                break;
            case R.id.rl_must:
            case R.id.tv_must_price:
                if (ll_must.getVisibility() == View.VISIBLE) {
                    tv_must_price.setCompoundDrawables(null, null, downArrow, null);
                    ll_must.setVisibility(View.GONE);
                } else {
                    ll_must.setVisibility(View.VISIBLE);
                    tv_must_price.setCompoundDrawables(null, null, upArrow, null);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This can run before createView, so the null check on calculatorBean skips it until the beans
     * are loaded. Afterwards it reparses the price from the shared bean, which may have been
     * changed through setPrice, and does a full refresh. A non-integer price string throws here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (calculatorBean != null) {
                carPrice = Integer.parseInt(calculatorBean.getData().getPrice().trim());
                et_lc_prices.setText("" + carPrice);
                refreshPrices(0);
            }
        }
    }
}
