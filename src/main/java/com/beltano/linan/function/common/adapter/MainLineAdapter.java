/*
 * Lists main-line entries as checkboxes and lets the user remove one by checking it. Checking a
 * box removes that entry from mDatas, refreshes the list, and reports the remaining entries as one
 * comma-separated string to the registered listener. The binding flag lets getView reset a
 * recycled checkbox without that reset counting as a user action.
 */
package com.beltano.linan.function.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zenlelin.library.util.Preference;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.enums.ProfileExamine;

import java.util.List;

public class MainLineAdapter extends BaseAdapter {
    private Context context;
    private List<String> mDatas;
    private IClickCListener listener;
    private Preference preference;
    /**
     * mDatas is stored by reference, so removals made here change the caller's list.
     */
    public MainLineAdapter( Context context,List<String> mDatas,List<String> mDatasCode){
        this.context = context;
        this.mDatas = mDatas;
        preference = Preference.getInstance();
    }
    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {

        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_line,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.postion = position;
        // binding is true only around the reset to unchecked, so onCheckedChanged returns early
        // for this programmatic change.
        holder.binding = true;
        holder.cb_select.setChecked(false);
        holder.binding = false;
        holder.cb_select.setText(mDatas.get(position));
        holder.mainLineCode = mDatas.get(position);
        return convertView;
    }

    public class ViewHolder{
        private int postion;
        private boolean binding;
        public String mainLineCode;
        private CheckBox cb_select;
        public ViewHolder(View view){
            cb_select = (CheckBox)view.findViewById(R.id.cb_select);
            //认证状态
            if(preference.getInt("mine_profile_is_state") != ProfileExamine.NotFour.getKey()){
                // The listener is attached only when the stored state differs from NotFour's key,
                // and that state is read once when the holder is built. Otherwise checking a box
                // leaves the data alone.
                cb_select.setOnCheckedChangeListener(listener);
            }
        }
        private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(binding){
                    return;
                }
                // Unchecking does not re-add an entry; it only reports the current list again.
                if(cb_select.isChecked()){
                    // postion is the row position set in getView, so it indexes the same list that
                    // the entry is removed from.
                    mDatas.remove(postion);
                    notifyDataSetChanged();
                }
                getLineCode();
            }
        };
    }

    private void getLineCode(){
        StringBuffer bufMainLine = new StringBuffer();
        for(int i = 0;i< mDatas.size();i++){
            bufMainLine.append(mDatas.get(i).toString().concat(","));
        }
        // Drops the trailing comma: ["A","B"] builds "A,B," and becomes "A,B". An empty list gives
        // an empty buffer, which is passed on unchanged.
        final String s = StringUtil.isEmpty(bufMainLine.toString()) ? bufMainLine.toString() : bufMainLine.substring(0,bufMainLine.toString().length() - 1).toString();
        // This uses the adapter's IClickCListener, not the holder's field of the same name, so
        // registerOnClickButton must be called before any box is checked.
        listener.onClick(this,s);
    }

    public void registerOnClickButton(IClickCListener listener){
        this.listener = listener;
    }

    public interface IClickCListener{
        public void onClick(MainLineAdapter context,String mainLineCode);
    }
}
