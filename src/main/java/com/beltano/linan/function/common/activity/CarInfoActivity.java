/*
 * Controls an inline picker panel for car type or car length that lives in contentView rather than
 * being a screen of its own. The constructor looks up the panel's views and fills a grid from a
 * CarInfoAdapter built with queryType. Tapping a grid row shows the chosen text, reports it to the
 * registered OnSelectCarLengthListener and hides the panel, while Back and OK only hide it.
 */
package com.beltano.linan.function.common.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltano.linan.R;
import com.beltano.linan.function.common.adapter.CarInfoAdapter;
import com.beltano.linan.widgets.view.MyGridView;

public class CarInfoActivity implements View.OnClickListener,CarInfoAdapter.ICarTypeClickCListener{
    private Context context;
    //用来区分查询类型
    private int queryType;
    private MyGridView carInfo;
    private View contentView;
    private CarInfoAdapter adapter;
    private TextView btnBack,btnOk;
    private TextView tvCarInfo;
    private OnSelectCarLengthListener onSelectListener = null;
    public interface OnSelectCarLengthListener{
        public void onSelect(CarInfoActivity carTypeSelectView, String lenth,String cartypeCode);
    }
    public CarInfoActivity(Context context,View contentView,int queryType){
        this.context = context;
        this.contentView = contentView;
        this.queryType = queryType;
        init();
    }
    private void init(){
        btnBack = (TextView)contentView.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        tvCarInfo = (TextView)contentView.findViewById(R.id.tvCarInfo);
        btnOk = (TextView)contentView.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this);
        carInfo = (MyGridView)contentView.findViewById(R.id.carInfo);
        // queryType picks the adapter's list: 1 loads car types and 2 loads car lengths.
        adapter = new CarInfoAdapter(context,queryType);
        carInfo.setAdapter(adapter);
        // Routes row taps from the adapter to the onClick(CarInfoAdapter, ...) method below.
        adapter.registerOnClick(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnBack:
                setShow(false);
                break;
            case R.id.btnOk:
                setShow(false);
                break;
        }
    }

    /**
     * Receives the tapped row's display text and code. The select listener is optional and is
     * skipped when none was set; the panel is hidden in either case.
     */
    @Override
    public void onClick(CarInfoAdapter context,String carType,String cartypeCode) {
        tvCarInfo.setText(carType);
        if(onSelectListener != null){
            onSelectListener.onSelect(this,carType,cartypeCode);
        }
        setShow(false);
    }
    public void setOnSelectCarLenthListener(OnSelectCarLengthListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
    public boolean isShow(){
        // isShown is also false when any ancestor is hidden, so toggle will try to show the panel
        // even if it is already VISIBLE inside a hidden parent.
        return contentView.isShown();
    }

    public void setShow(boolean is){
        // Uses GONE rather than INVISIBLE, so the hidden panel takes no layout space.
        contentView.setVisibility(is ? View.VISIBLE :View.GONE);
    }

    public void toggle(){
        setShow(!isShow());
    }
}
