/*
 * Shows one quotation's route, goods and quoting user, and lets the user call, view the goods,
 * edit the price or agree to activation. receiveDataFromPreActivity parses the "quotaInfo" extra
 * into quote, which every later step reads, so it must have run before initComponent.
 * initComponent sets the layout, fills the route and goods views from quote, then requests the
 * quotation details from TransOrderAPI. The response fills carQuoteDetails and decrementCount, the
 * price, time and user views, and the orderBtn label. Successful activate or edit requests fetch
 * the details again, so the screen and remaining-edit count refresh.
 */
package com.beltano.linan.function.order.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.JsonUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.api.TransOrderAPI;
import com.beltano.linan.bean.CarQuoteDetails;
import com.beltano.linan.bean.QuotationList;
import com.beltano.linan.function.base.FrameActivity;
import com.beltano.linan.utils.ProvincesCascade;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.beltano.linan.widgets.view.TipsDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 车源报价详情
 */
public class VehQuotationListActivity extends FrameActivity implements View.OnClickListener {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.tvStartAddr)
    TextView tvStartAddr;
    @InjectView(R.id.tvEndAddr)
    TextView tvEndAddr;
    @InjectView(R.id.tvPublishTime)
    TextView tvPublishTime;//发布时间
    @InjectView(R.id.tvGoodsType)
    TextView tvGoodsType;
    @InjectView(R.id.tvCarLenght)
    TextView tvCarLenght;
    @InjectView(R.id.tvWeight)
    TextView tvWeight;
    @InjectView(R.id.tvSquare)
    TextView tvSquare;
    @InjectView(R.id.tvCarType)
    TextView tvCarType;
    @InjectView(R.id.tvLoadGoodsTime)
    TextView tvLoadGoodsTime;
    @InjectView(R.id.tvDetails)
    TextView tvDetails;//货源详情
    @InjectView(R.id.ivHead)
    ImageView ivHead;
    @InjectView(R.id.tvQuotationPrice)
    TextView tvQuotationPrice;
    @InjectView(R.id.tvQuoteTime)
    TextView tvQuoteTime;
    @InjectView(R.id.tvValidTime)
    TextView tvValidTime;
    @InjectView(R.id.tvRemark)
    TextView tvRemark;
    @InjectView(R.id.tvName)
    TextView tvName;
    @InjectView(R.id.userInfo_userType)
    ImageView userInfo_userType;//认证类型
    @InjectView(R.id.level)
    RatingBar level;//等级
    @InjectView(R.id.telBtn)
    Button telBtn;
    @InjectView(R.id.orderBtn)
    Button orderBtn;

    /**
     * goodsOfferBtn, cancelBtn, dialog, edPrice, edRemark and tvUpdatePrice are created anew on
     * each updateQuote call, and stay null until the first one.
     */
    private Button goodsOfferBtn;
    private ImageView cancelBtn;
    private Dialog dialog;
    /**
     * Stays null until the first details response arrives. The tel and order clicks check it, so
     * before then they do nothing.
     */
    private CarQuoteDetails carQuoteDetails;
    private EditText edPrice;
    private EditText edRemark;
    private TextView tvUpdatePrice;



    private QuotationList.GoodsSourceList quote;
    private ProvincesCascade pc;
    /**
     * Holds the number of price edits left, as reported by the server. A value of 0 stops the edit
     * dialog from opening.
     */
    private int decrementCount;


    @Override
    protected void receiveDataFromPreActivity() {
        // The key must match the one the sending screen used. quote is dereferenced without a null
        // check from here on.
        quote = JsonUtil.fromJson(getIntent().getStringExtra("quotaInfo"), QuotationList.GoodsSourceList.class);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        // The layout is set first because every view filled below is looked up from it.
        setContentView(R.layout.activity_quotation_list);
        setToolbar(toolbar);
        getParamData();
        driverQuoteDetails();
    }

    private void getParamData() {
        pc = ProvincesCascade.newInstance(this);
        // Turns the province, city and area codes into a place name, which substringCity then
        // shortens for display.
        String startAddr = pc.getPositionNameById(quote.getStartProvinceCode(), quote.getStartCityCode(), quote.getStartAreaCode());
        String endAddr = pc.getPositionNameById(quote.getDestProvinceCode(), quote.getDestCityCode(), quote.getDestAreaCode());

        tvStartAddr.setText(pc.substringCity(startAddr));
        tvEndAddr.setText(pc.substringCity(endAddr));
        tvGoodsType.setText(quote.getGoodsName());
        tvCarLenght.setText(linanUtil.getVehicleLong(quote.getVehicleLong()));
        tvCarType.setText(linanUtil.getVehicleType(quote.getVehicleType()));
        tvWeight.setText(quote.getGoodsWeight() + "吨");
        tvSquare.setText(quote.getGoodsVolume() + "方");
        // The text is set even when the value is 0, but a weight or volume of 0 hides its view
        // instead of showing zero tons.
        tvWeight.setVisibility(quote.getGoodsWeight() == 0 ? View.GONE : View.VISIBLE);
        tvSquare.setVisibility(quote.getGoodsVolume()== 0 ? View.GONE : View.VISIBLE);
        //装货时间
        tvLoadGoodsTime.setText(quote.getDespatchDate());
        //发布时间
        String releaseDate = quote.getReleaseDate();
        // For a yyyy-MM-dd HH:mm:ss string (length 19), the first dash is at index 4, so
        // substring(5, 16) shows MM-dd HH:mm. A string of 16 or fewer characters keeps everything
        // after the first dash, or the whole string if it has no dash.
        if(!StringUtil.isEmpty(releaseDate) && releaseDate.length() > 16){
            tvPublishTime.setText(releaseDate.substring(releaseDate.indexOf("-")+1, 16));
        }else if (!StringUtil.isEmpty(releaseDate)){
            tvPublishTime.setText(releaseDate.substring(releaseDate.indexOf("-")+1, releaseDate.length()));
        }

    }

    @Override
    protected void initListener() {
        tvDetails.setOnClickListener(this);
        telBtn.setOnClickListener(this);
        orderBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
       // The cancelBtn and goodsOfferBtn ids belong to views in the edit dialog, which updateQuote
       // registers with this same listener.
       switch (v.getId()){
           case R.id.cancelBtn:
               dialog.dismiss();
               break;
           case R.id.telBtn:
               if (carQuoteDetails != null) {
                   telPhone(carQuoteDetails.getMobile());
               }
               break;
           case R.id.orderBtn:
               if (carQuoteDetails != null) {
                   bottonStatus();
               }
               break;
           case R.id.tvDetails:
               Bundle bundle = new Bundle();
               // The goods id is sent as a String but the quote id as a long, so the receiver must
               // read each with the matching getter.
               bundle.putString("goodsId", String.valueOf(quote.getGoodsSourceId()));
               bundle.putLong("quotedId",quote.getQuotedId() );
               openActivityNotClose(GoodsDetailsActivty.class, bundle);
               break;
           case R.id.goodsOfferBtn:
               String price = edPrice.getText().toString().trim();
               String remark = edRemark.getText().toString().trim();
               // An empty price after trimming shows a toast and sends nothing, while the remark
               // may be empty.
               if(StringUtil.isEmpty(price)){
                   showToast("请输入报价金额");
                   return;
               }
               updateQute(price,remark);
               break;
       }
    }

    /**
     * bottonStatus (1：修改价格，2：等待货源资源激活 3：激活关联 4：该车主以被订走）
     */
    private void bottonStatus() {
        // Status 1 opens the edit dialog unless no edits remain. Status 2 and any unlisted status
        // do nothing on click.
        if(carQuoteDetails.getBottonStatus() == 1){
            if(decrementCount == 0){
                showToast("您已经多次修改报价，不能再次修改");
            }else{
                updateQuote();
            }
        }else if(carQuoteDetails.getBottonStatus() == 3){
            // The activation request is sent from onCancelClick, while onOkClick is empty.
            TipsDialog.makeDialog(this, "是否同意激活", getString(R.string.driver_agree_qoute), "再等等", "同意激活", new TipsDialog.onDialogListener() {
                @Override
                public void onOkClick() {

                }

                @Override
                public void onCancelClick() {
                    driverArgeeQuote();
                }
            }).show();
        }else if(carQuoteDetails.getBottonStatus() == 4){
            // Status 4 only shows an information dialog, since both callbacks are empty.
            TipsDialog dialog = new TipsDialog(VehQuotationListActivity.this,"成交中","该车主已跟其它货主成交中，暂不能接单！","确定");
            dialog.setDialogListener(new TipsDialog.onDialogListener() {
                @Override
                public void onOkClick() {

                }

                @Override
                public void onCancelClick() {

                }
            });
            dialog.show();

        }
    }
    //根据订单状态改变"修改件报价按钮"文字/图标
    private void setChangeTextview(CarQuoteDetails carQuoteDetails) {
        // Statuses 2 and 3 share one icon, and 4 has its own. Any other value, including 1, shows
        // the edit-price label and icon.
        if(carQuoteDetails.getBottonStatus() == 2){
            orderBtn.setText("等待同意激活");
            orderBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_active_quote,0,0,0);
        }else if(carQuoteDetails.getBottonStatus() == 3){
            orderBtn.setText("同意激活");
            orderBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_active_quote,0,0,0);
        }else if(carQuoteDetails.getBottonStatus() == 4){
            orderBtn.setText("成交中");
            orderBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_deal_img,0,0,0);
        }else {
            orderBtn.setText("修改报价");
            orderBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_good_list_offer,0,0,0);
        }
    }

    private void driverQuoteDetails(){
        // The loading dialog is hidden at the end of both the success and failure callbacks.
        showLoadingDialog();
        TransOrderAPI.getInstance().driverQuoteDetails(quote.getQuotedId(),quote.getGoodsSourceId(), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                carQuoteDetails = jsonResponse.getData(CarQuoteDetails.class);
                // Copied into a field so that the click check and the dialog's remaining-count
                // text read the latest server value.
                decrementCount =carQuoteDetails.getDecrementCount();
                ImageLoader.getInstance().displayImage(carQuoteDetails.getHeadPortrait(), ivHead,UniversalImageLoaderUtil.getInstance());
                // The amount is shown after a yuan sign exactly as returned, with no formatting.
                tvQuotationPrice.setText("￥"+ carQuoteDetails.getQuotedAmount());
                tvRemark.setText(carQuoteDetails.getRemark());
                tvName.setText(carQuoteDetails.getCustomerName());
                level.setRating(carQuoteDetails.getStarLevel());
                //报价失效时间
                String expiryTime = carQuoteDetails.getExpiryTime();
                // Same trimming rule as the release time, with a fixed label in front.
                if(!StringUtil.isEmpty(expiryTime) && expiryTime.length() > 16){
                    tvValidTime.setText("报价失效时间  "+expiryTime.substring(expiryTime.indexOf("-") + 1, 16));
                }else if (!StringUtil.isEmpty(expiryTime)){
                    tvValidTime.setText("报价失效时间  "+expiryTime.substring(expiryTime.indexOf("-") + 1, expiryTime.length()));
                }
                //报价时间
                String updateTime = carQuoteDetails.getUpdateTime();
                if(!StringUtil.isEmpty(updateTime) && updateTime.length() > 16){
                    tvQuoteTime.setText(updateTime.substring(updateTime.indexOf("-") + 1, 16));
                }else if (!StringUtil.isEmpty(updateTime)){
                    tvQuoteTime.setText(updateTime.substring(updateTime.indexOf("-") + 1, updateTime.length()));

                }
                //根据订单状态改变"修改件报价按钮"文字/图标
                setChangeTextview(carQuoteDetails);

                //认证类型的修改
                switch (carQuoteDetails.getCustomerRole()){
                    case 1:
                        userInfo_userType.setImageResource(R.drawable.mine_persion);
                        break;
                    case 2:
                        userInfo_userType.setImageResource(R.drawable.mine_company);
                        break;
                    case 3:
                        userInfo_userType.setImageResource(R.drawable.mine_info);
                        break;
                    default:
                        break;
                }
                hideLoadingDialog();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                // String.valueOf turns a null message into the text "null" instead of throwing.
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
            }
        });

    }

    /** 货主同意激活报价 */
    private void driverArgeeQuote(){
        showLoadingDialog();
        // Runs after the user agrees in the status-3 dialog, sending only the quote id.
        TransOrderAPI.getInstance().driverArgeeQuote(quote.getQuotedId(), new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                showToast("激活成功");
                hideLoadingDialog();
                // Fetching the details again moves the button label and status on from 3.
                driverQuoteDetails();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
            }
        });
    }

    /** 修改报价 */
    private void updateQute(String quotedAmout,String remark){
        showLoadingDialog();
        // The amount is sent as the trimmed text the user typed, with no numeric parsing on this
        // side.
        TransOrderAPI.getInstance().updateQuote(quote.getQuotedId(), quotedAmout, remark, new GsonRequest.GsonListener<JsonResponse>() {
            @Override
            public void onSuccessResponse(JsonResponse jsonResponse) {
                showToast("修改报价成功");
                // Closes the edit dialog, which must exist because goodsOfferBtn lives inside it.
                dialog.dismiss();
                hideLoadingDialog();
                // Fetching the details again refreshes the price, quote time and decrementCount,
                // so the next dialog shows the reduced count.
                driverQuoteDetails();
            }

            @Override
            public void onFailResponse(JsonResponse jsonResponse) {
                showToast(String.valueOf(jsonResponse.getMessage()));
                hideLoadingDialog();
            }
        });
    }

    /**修改报价dialog*/
    private void updateQuote() {
        // Inflating with no parent builds fresh views each time, and the fields are replaced, so
        // onClick always reads the latest dialog's inputs.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_offer, null);
        edPrice = (EditText) view.findViewById(R.id.edPrice);
        edRemark= (EditText) view.findViewById(R.id.edRemark);
        tvUpdatePrice= (TextView) view.findViewById(R.id.tvUpdatePrice);
        tvUpdatePrice.setVisibility(View.VISIBLE);
        // Html.fromHtml wraps the count in the given font color. For example, a decrementCount of
        // 2 shows the count 2 highlighted within the sentence.
        tvUpdatePrice.setText(Html.fromHtml("您还有"+"<font color="+"#ffa74f" + ">" + decrementCount + "</font>"+"次修改报价机会"));
        goodsOfferBtn = (Button) view.findViewById(R.id.goodsOfferBtn);
        goodsOfferBtn.setText("修改报价");
        goodsOfferBtn.setOnClickListener(this);
        cancelBtn = (ImageView) view.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(this);

        // The dialog is shown before its content and window attributes are set. The window is then
        // sized to fill its parent in both directions and centered.
        dialog = new Dialog(this, R.style.CustomDialog);
        dialog.show();
        dialog.setContentView(view);
        // Touching outside does not close the dialog, so only cancelBtn or a successful edit
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.gray_dialog_bg);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

}
