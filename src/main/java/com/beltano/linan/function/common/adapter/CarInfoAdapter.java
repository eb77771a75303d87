/*
 * Supplies the rows of a single-choice grid of car types or car lengths, read from string-array
 * resources. Each array entry holds display text and a code separated by a semicolon. getView
 * splits the entry, labels a radio button with it and marks the row whose position equals index.
 * Tapping a row's button stores its position in index, redraws every row so only that one shows as
 * checked, and passes the text and code to the registered listener.
 */
package com.beltano.linan.function.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.beltano.linan.R;

public class CarInfoAdapter extends BaseAdapter{
    private Context context;
    private String[] _cartype;
    private ICarTypeClickCListener listener;
    /**
     * Position of the selected row; -1 means nothing has been selected yet.
     */
    private int index = -1;
    //1：车型，2：车长
    private int type = 0;
    public CarInfoAdapter(Context context,int type){
        this.type = type;
        this.context = context;
        // Only types 1 and 2 load an array; any other type leaves _cartype null.
        if(type == 1){
            _cartype = context.getResources().getStringArray(R.array.car_type);
        }
        else if(type == 2){
            _cartype = context.getResources().getStringArray(R.array.car_length);
        }
    }

    @Override
    public int getCount() {
        return _cartype.length;
    }

    @Override
    public Object getItem(int i) {
        return _cartype[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_select_car_type,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder)view.getTag();
        }
        // A recycled view keeps the previous row's state, so the check is cleared here before the
        // index test below sets it again.
        holder.rb_cartype.setChecked(false);
        holder.pos = pos;
        // Each entry needs at least one semicolon because temp[1] is read below. For a length
        // entry "A;B" at position 2, the label becomes "A米" and the code "B"; position 0 gets no
        // unit suffix.
        String[] temp = _cartype[pos].split(";");
        if(type == 2){
            if(pos == 0){
                holder.rb_cartype.setText(temp[0]);
            }else {
                holder.rb_cartype.setText(temp[0].concat("米"));
            }
        }else {
            holder.rb_cartype.setText(temp[0]);
        }
        holder.carLength = temp[0];
        holder.cartypeCode = temp[1];
        if(index == pos){
            holder.rb_cartype.setChecked(true);
            holder.ivCheck.setVisibility(View.VISIBLE);
        }else {
            holder.rb_cartype.setChecked(false);
            holder.ivCheck.setVisibility(View.GONE);
        }
        return view;
    }

    public class ViewHolder{
        public String cartypeCode;
        private String carLength;
        public RadioButton rb_cartype;
        private ImageView ivCheck;

        private int pos;
        public ViewHolder(View view){
            rb_cartype = (RadioButton)view.findViewById(R.id.rb_select);
            rb_cartype.setOnClickListener(onClickListener);
            rb_cartype.setChecked(false);
            ivCheck = (ImageView)view.findViewById(R.id.ivCheck);
        }
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the tick at once from the button's own state. notifyDataSetChanged then
                // redraws all rows from index, which clears the ticks on the other rows.
                ivCheck.setVisibility(rb_cartype.isChecked() ? View.VISIBLE :View.GONE);
                if(rb_cartype.isClickable()){
                    index = pos;
                    notifyDataSetChanged();
                }
                // registerOnClick must have been called before any tap reaches this line.
                // carLength holds the display part of the entry for either list type.
                listener.onClick(CarInfoAdapter.this,carLength,cartypeCode);
            }
        };
    }
    public void registerOnClick(ICarTypeClickCListener listener){
        this.listener = listener;
    }
    public interface ICarTypeClickCListener{
        public void onClick(CarInfoAdapter context,String carType,String cartypeCode);
    }
}
