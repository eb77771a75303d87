/*
 * Adapter for a list of region rows, each a map holding "name" and "code", shown as checkboxes
 * that belong to one parent group (parentPosition plus a group code). Check state is stored as
 * CitySelected records through CitySelectManager, keyed by area position, row position and code.
 * getView combines those records, the shared destination list held by the AllGoodsListFragment
 * singleton (cityNameList) and a name/code set by refresh into each row's checked state. Clicks
 * are handled in ViewHolder, which reads the static selection fields of SelectCityActivity,
 * updates the stored records, edits the shared destination list (at most five entries) and
 * forwards to OnItemClickListener. setContent must run before rows are drawn, because getView
 * reads list and the stored records it loads.
 */
package com.beltano.linan.function.goodsSource.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Toast;

import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.function.common.fragment.SelectCityActivity;
import com.beltano.linan.function.goodsSource.fragment.AllGoodsListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShowCityAdapter extends BaseAdapter {
    private Context                context            = null;
    /**
     * Each row map needs non-null "name" and "code" values, because getView calls toString on
     * both.
     */
    private ArrayList<HashMap<String, Object>> list               = null;
    private OnItemClickListener    onItemClickListener= null;
    /**
     * Index of the parent group. It is used as the area position in every CitySelected query and
     * update.
     */
    private int                    parentPosition     = 0;
    private int                    index              = -1;
    /**
     * cityName and isCityCode are set by refresh. While they are set, rows whose name or code
     * match are drawn unchecked and stored as unselected. A click clears them to null.
     */
    private String                 cityName           = null;
    private String                 isCityCode         = null;
    /**
     * Scratch copies of SelectCityActivity's codes. getCheckCity fills them on entry and resets
     * them to "" before it returns.
     */
    private String                 cityCode=null;
    private String                 provinceCode=null;
    private String                 countryCode=null;
    private CitySelectManager      dbManager;
    /**
     * Stored records for the current group. getView reads them by row position, so record i
     * applies to row i.
     */
    private List<CitySelected>     isSelected         = null;
    private int                    type               = 0;
    /**
     * Group code from setContent. It is part of the key for every stored-record query.
     */
    private String                 code               = null;

    /**
     * Keeps the application context rather than the caller's, so the adapter does not hold on to
     * an Activity. That context is used for inflation and for Toasts.
     */
    public ShowCityAdapter(Context context) {
        this.context = context.getApplicationContext( );
        this.list = new ArrayList<>( );
        this.isSelected = new ArrayList<> ( );
        dbManager = CitySelectManager.getInstance (context);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stored selections are reloaded only when a group code is given and the fragment is not in
     * isStartAdd mode. Otherwise rows are drawn with no stored state.
     */
    public void setContent(ArrayList<HashMap<String, Object>> list, int parentPosition, String code) {
        this.list = list;
        this.code = code;
        this.parentPosition = parentPosition;
        if (!StringUtil.isEmpty (code) && !AllGoodsListFragment.getInstance ().isStartAdd) {
            isSelected = dbManager.queryCitySelectedList (parentPosition, code);
        } else {
            isSelected.clear ();
        }
        this.notifyDataSetChanged( );
    }

    /**
     * Reloads stored selections the same way setContent does, then records a name and code to
     * force off. The next redraw unchecks matching rows and writes them as unselected.
     */
    public void refresh(String name,String cityCode) {
        if (!StringUtil.isEmpty (code) && !AllGoodsListFragment.getInstance ().isStartAdd) {
            isSelected = dbManager.queryCitySelectedList (parentPosition, code);
        } else {
            isSelected.clear ();
        }
        this.cityName = name;
        this.isCityCode=cityCode;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount( ) {
        return null == list ? 0 : list.size( );
    }

    @Override
    public Object getItem(int position) {
        // Returns the row map. A position outside the list throws IndexOutOfBoundsException.
        return null == list ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            // Inflating with a null parent means the item root's layout params are not applied
            // from a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_city, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag( );
        }
        // Every holder field is rebound on each call, because a recycled view still carries the
        // holder of whichever row it showed before.
        viewHolder.adapter = this;
        viewHolder.parentPosition = parentPosition;
        viewHolder.position = position;
        viewHolder.code = list.get (position).get ("code").toString ();
        viewHolder.text.setText (list.get (position).get ("name").toString ());
        viewHolder.text.setVisibility (StringUtil.isEmpty (viewHolder.text.getText ().toString ()) ? View.GONE : View.VISIBLE);
        // Resets the check first, since a recycled CheckBox keeps the state it had for its
        // previous row.
        viewHolder.text.setChecked (false);
        // A stored record is applied only if one exists at this index, there are no more records
        // than rows, and no refresh name is pending. For example, with 5 rows and 3 records, rows
        // 0–2 use records and rows 3–4 stay unchecked. A row is checked only if its record points
        // at this same position and is flagged selected.
        if ((isSelected.size() > position && isSelected.size() <= list.size () && StringUtil.isEmpty (cityName))) {
            viewHolder.citySelected = isSelected.get (position);
            viewHolder.text.setChecked (viewHolder.citySelected.getSelectPostion () == position && viewHolder.citySelected.getIsSelect ());
            viewHolder.selectPos = viewHolder.citySelected.getSelectPostion ();
            viewHolder.selectAreaPos = viewHolder.citySelected.getAreaPostion ();
            viewHolder.selectCode = viewHolder.citySelected.getCode ();
        }
        // In the first group, or when nothing is stored, the check is derived from the fragment's
        // destination list instead. A row is checked when its name equals a destination's
        // countyName and its code equals that destination's province code with an empty city code,
        // or its city code with an empty area code.
        if (!AllGoodsListFragment.getInstance ().isStartAdd && (parentPosition == 0 || isSelected.size () == 0)) {
            if ((AllGoodsListFragment.getInstance().cityNameList.size() == 0)) {
                viewHolder.text.setChecked(false);
            }
            else {
                for (int i = 0; i < list.size(); i++) {
                    String name=list.get (position).get ("name").toString ();
                    String code=list.get (position).get ("code").toString ();
                    for (int j = 0; j < AllGoodsListFragment.getInstance ().cityNameList.size( ); j++) {
                        String nameStr=String.valueOf (AllGoodsListFragment.getInstance ().cityNameList.get(j).get ("countyName"));
                        String provinceCode=String.valueOf (AllGoodsListFragment.getInstance ().cityNameList.get(j).get ("destinationProvinceCode"));
                        String cityCode=String.valueOf (AllGoodsListFragment.getInstance ().cityNameList.get(j).get ("destinationCityCode"));
                        String areaCode=String.valueOf (AllGoodsListFragment.getInstance ().cityNameList.get(j).get ("destinationAreaCode"));
                        if (name.equals(nameStr)&&((code.equals(provinceCode)&&StringUtil.isEmpty (cityCode))||(code.equals(cityCode)&&StringUtil.isEmpty (areaCode))
                                )) {
                            viewHolder.text.setChecked(true);
                        }
                    }
                }
            }
        }
        // Runs last, so a pending refresh name or code overrides every earlier decision. The
        // forced uncheck is also written to the store.
        if (list.get (position).get ("name").toString ().equals(cityName) || list.get (position).get ("code").equals (isCityCode)) {
            viewHolder.text.setChecked (false);
            update (parentPosition, position, false);
        }
        return convertView;
    }

    /**
     * Loads every stored record for this area position, row and group code, then writes isCheck to
     * each one. When there are no matches, nothing changes.
     */
    private void update(int areaPostion, int pos, boolean isCheck) {
        List<CitySelected> selectedList = dbManager.queryCitySelectedList (areaPostion, pos, code);
        if (selectedList.size () > 0) {
            for (CitySelected citySelected : selectedList) {
                citySelected.setIsSelect (isCheck);
                dbManager.updateCitySelected (citySelected);
            }
        }
    }

    /**
     * A non-static inner class. It reads and writes the adapter's fields (isSelected, cityName,
     * the scratch codes) directly. selectPos, selectAreaPos and selectCode are copied from the
     * row's stored record in getView.
     */
    public class ViewHolder {
        private ShowCityAdapter    adapter            = null;
        private CheckBox           text          = null;
        private String             code               = null;
        private int                position           = 0;
        private int                parentPosition     = 0;
        private int  selectPos = 0;
        private int  selectAreaPos = 0;
        private String             selectCode         = null;
        private CitySelected       citySelected;

        /**
         * The click listener field is already set here, because Java runs field initializers
         * before the constructor body, even ones written after it.
         */
        public ViewHolder(View v) {
            text = (CheckBox) v.findViewById(R.id.ProvinceItem_Text);
            text.setOnClickListener (onClickListener);
        }

        /**
         * Called when a row has just been checked and the cap allows it. The row's label chooses
         * one of three paths: clear all, drop overlapping destinations, or refuse a contained
         * choice.
         */
        private void getCheckCity() {
            String contentStr = text.getText ( ).toString ( );
            provinceCode = SelectCityActivity.provinceCode;
            cityCode = SelectCityActivity.cityCode;
            countryCode=SelectCityActivity.countyCode;
            if (contentStr.equals("全国")) {
                // The first special label empties the fragment's destination adapter entirely.
                AllGoodsListFragment.getInstance().cityAdapter.clear( );
            } else if (contentStr.equals("不限")) {
                // Walks the destination list from the end, so removing index i never shifts an
                // entry that has not been visited yet. After each removal, the whole remaining
                // list is pushed to cityAdapter.addItem.
                for (int i = (AllGoodsListFragment.getInstance().cityNameList.size( ) - 1); i >= 0; i--) {
                    String destinationProvinceCode = String.valueOf (AllGoodsListFragment.getInstance ().cityNameList.get(i).get("destinationProvinceCode"));
                    String destinationCityCode = String.valueOf (AllGoodsListFragment.getInstance ().cityNameList.get(i).get("destinationCityCode"));
                    // Removes a destination if a county code is set and its city code matches the
                    // current one. It is also removed if a city code is set, its province matches,
                    // this holder's stored position and area match, and its city code equals the
                    // stored code.
                    if ((!StringUtil.isEmpty (countryCode)&& (destinationCityCode.equals (cityCode)))|| (!StringUtil.isEmpty (cityCode) && (destinationProvinceCode.equals(provinceCode) && selectPos==position&&selectAreaPos==parentPosition&&destinationCityCode.equals(selectCode)))) {
                        AllGoodsListFragment.getInstance().cityNameList.remove(i);
                        AllGoodsListFragment.getInstance().cityAdapter.addItem(AllGoodsListFragment.getInstance().cityNameList);
                    }
                    else if ((SelectCityActivity.provinceName.equals ("北京") && destinationProvinceCode.equals ("110000")) || (SelectCityActivity.provinceName.equals ("天津") && destinationProvinceCode.equals ("120000")) || (SelectCityActivity.provinceName.equals ("上海") && destinationProvinceCode.equals ("310000")) || (SelectCityActivity.provinceName.equals ("重庆") && destinationProvinceCode.equals ("500000"))) {
                        if (!StringUtil.isEmpty (provinceCode) && !StringUtil.isEmpty (selectCode) && selectCode.equals (provinceCode)) {
                            AllGoodsListFragment.getInstance ().cityNameList.remove (i);
                            AllGoodsListFragment.getInstance ().cityAdapter.addItem (AllGoodsListFragment.getInstance ().cityNameList);
                        }
                    }
                }
                // Writes the selected flag as true for the record at this row's position and false
                // for all others, persisting each one.
                for (CitySelected citySelected : isSelected) {
                    int isSelectPos = citySelected.getSelectPostion ();
                    if (isSelectPos == position) {
                        citySelected.setIsSelect(true);
                        text.setChecked (true);
                        dbManager.updateCitySelected(citySelected);
                    } else {
                        citySelected.setIsSelect(false);
                        text.setChecked (true);
                        dbManager.updateCitySelected(citySelected);
                    }
                }
                notifyDataSetChanged ();
            } else if (!contentStr.equals("不限")) {
                // A forward scan that stops at the first contained choice. When that happens, it
                // shows a Toast naming the existing destination, unchecks the row, stores it as
                // unselected and returns before the listener is called.
                for (int i = 0; i < AllGoodsListFragment.getInstance().cityNameList.size( ); i++) {
                    String name = String.valueOf (AllGoodsListFragment.getInstance ().cityNameList.get(i).get("countyName"));
                    String destinationProvinceCode = String.valueOf (AllGoodsListFragment.getInstance ().cityNameList.get(i).get("destinationProvinceCode"));
                    String destinationCityCode = String.valueOf (AllGoodsListFragment.getInstance ().cityNameList.get(i).get("destinationCityCode"));
                    String destinationAreaCode = String.valueOf (AllGoodsListFragment.getInstance ().cityNameList.get(i).get("destinationAreaCode"));
                    // The row's city is already covered by a destination whose city code equals
                    // both its own area code and the current city code, provided this holder's
                    // stored position and area match.
                    if (!StringUtil.isEmpty (cityCode) && (destinationCityCode.equals(destinationAreaCode) && destinationCityCode.equals(cityCode)&&selectPos==position&&selectAreaPos==parentPosition)) {
                        Toast.makeText (context, "你选择的" + name + "包含了" + text.getText ( ).toString ( ), Toast.LENGTH_SHORT).show ( );
                        text.setChecked (false);
                        update (parentPosition,position,false);
                        return;
                    } else if((destinationProvinceCode.equals(destinationCityCode)&& selectPos==position&&selectAreaPos==parentPosition&&destinationCityCode.equals(provinceCode)&&!StringUtil.isEmpty (destinationCityCode))){
                        Toast.makeText(context, "你选择的" + name + "包含了" + text.getText().toString(), Toast.LENGTH_SHORT).show();
                        text.setChecked (false);
                        update (parentPosition,position,false);
                        return;
                    }
                    else if( destinationProvinceCode.equals(String.valueOf(StringUtil.toLong(destinationCityCode) - 100)) && (String.valueOf(StringUtil.toLong(destinationCityCode) - 100).equals(provinceCode) && selectPos==position&&selectAreaPos==parentPosition&&!StringUtil.isEmpty (destinationCityCode)) && (name.equals("北京") || name.equals("上海") || name.equals("天津"))){
                        Toast.makeText(context, "你选择的" + name + "包含了" + text.getText().toString(), Toast.LENGTH_SHORT).show();
                        text.setChecked (false);
                        update (parentPosition,position,false);
                        return;
                    }
                    else if (name.equals ("全国")) {
                        AllGoodsListFragment.getInstance().cityNameList.remove(i);
                        AllGoodsListFragment.getInstance().cityAdapter.addItem(AllGoodsListFragment.getInstance().cityNameList);
                        i--;
                    }
                }
            }
            // Reached after every path except a containment refusal. Rows with an empty label
            // never notify the listener.
            if (onItemClickListener != null && !StringUtil.isEmpty (text.getText ( ).toString ( ))) {
                onItemClickListener.onItemClick (adapter, text, position, parentPosition, text.getText ( ).toString ( ), code);
            }
            // The scratch codes are not kept between clicks. Each call reloads them from
            // SelectCityActivity first.
            provinceCode= "";
            cityCode= "";
            countryCode = "";
        }

        /**
         * CheckBox toggles its own state before OnClickListener runs, so isChecked() here is the
         * state after the click.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (text.isChecked( )) {
                    // With stored records, normal mode and at most four destinations, the row's
                    // stored record is marked selected.
                    if ((isSelected.size() > 0 && !AllGoodsListFragment.getInstance ().isStartAdd) && AllGoodsListFragment.getInstance().cityNameList.size() <= 4) {
                        update (parentPosition,position,true);
                    } else if (list.size( ) == 0 && !AllGoodsListFragment.getInstance ().isStartAdd) {
                        List<CitySelected> citySelecteds = dbManager.queryCitySelectedList(position,code);
                        if (citySelecteds == null || citySelecteds.size() == 0) {
                            CitySelected selected = new CitySelected();
                            selected.setSelectPostion (position);
                            selected.setAreaPostion(parentPosition);
                            selected.setIsSelect(true);
                            selected.setCode(cityCode);
                            dbManager.insertCitySelected (selected);
                        }
                    }
                    // More than four existing destinations means five are already chosen, so the
                    // new check is undone. With exactly four, the click goes on to getCheckCity.
                    if (AllGoodsListFragment.getInstance().cityNameList.size() > 4) {
                        text.setChecked (false);
                        Toast.makeText (context, "最多只能选择5个目的地", Toast.LENGTH_SHORT).show ( );
                    } else {
                        getCheckCity();
                        // Clears any pending refresh name and code, so later redraws stop forcing
                        // rows off.
                        cityName=null;
                        isCityCode = null;
                    }
                } else {
                    // Unchecking path. The row is first stored as unselected, then destinations
                    // are cleaned up according to the selection type and province.
                    type = SelectCityActivity.type;
                    String provinceName = SelectCityActivity.provinceName;
                    if ((isSelected.size() > 0 && !AllGoodsListFragment.getInstance ().isStartAdd)) {
                        update (parentPosition,position,false);
                    }
                    // For a non-zero type with stored records, removes every destination whose
                    // countyName equals the label or whose province or city code equals the group
                    // code. It skips this while a refresh name is pending. Stepping i back keeps
                    // the scan correct after a removal.
                    if (type != 0 && isSelected.size( ) != 0) {
                        if (StringUtil.isEmpty (cityName)) {
                            for (int i = 0; i < AllGoodsListFragment.getInstance ().cityNameList.size ( ); i++) {
                                String countyName = String.valueOf (AllGoodsListFragment.getInstance ().cityNameList.get(i).get("countyName"));
                                String destinationProvinceCode = String.valueOf (AllGoodsListFragment.getInstance ().cityNameList.get(i).get("destinationProvinceCode"));
                                String destinationCityCode = String.valueOf (AllGoodsListFragment.getInstance ().cityNameList.get(i).get("destinationCityCode"));
                                if (text.getText ().toString ().equals (countyName) || (destinationProvinceCode.equals(code) || destinationCityCode.equals(code))) {
                                    AllGoodsListFragment.getInstance().cityNameList.remove(i);
                                    AllGoodsListFragment.getInstance().cityAdapter.addItem (AllGoodsListFragment.getInstance().cityNameList);
                                    i--;
                                }
                            }
                        }
                    } else {
                        // Handles two cases: type 0 with one of the four listed province names and
                        // stored records, or type 2 with no records.
                        if ((type == 0 && (provinceName.equals("北京") || provinceName.equals("天津") || provinceName.equals("上海") || provinceName.equals("重庆")) && isSelected.size( ) > 0) || (type == 2 && isSelected.size( ) == 0)){
                            // Type 2 with a listed province only notifies the listener, and
                            // returns without clearing cityName or isCityCode.
                            if (type == 2 && isSelected.size( ) == 0 && (provinceName.equals("北京") || provinceName.equals("天津") || provinceName.equals("上海") || provinceName.equals("重庆"))) {
                                if (onItemClickListener != null && !StringUtil.isEmpty (text.getText ( ).toString ( ))) {
                                    onItemClickListener.onItemClick(adapter, text, position, parentPosition, text.getText( ).toString( ), code);
                                }
                                return;
                            }
                            // Same removal rule as the non-zero-type branch above, after which the
                            // pending refresh values are cleared and the listener is not called.
                            if (StringUtil.isEmpty(cityName)) {
                                for (int i = 0; i < AllGoodsListFragment.getInstance ().cityNameList.size ( ); i++) {
                                    String countyName = String.valueOf (AllGoodsListFragment.getInstance ().cityNameList.get(i).get("countyName"));
                                    String destinationProvinceCode = String.valueOf (AllGoodsListFragment.getInstance ().cityNameList.get(i).get("destinationProvinceCode"));
                                    String destinationCityCode = String.valueOf (AllGoodsListFragment.getInstance ().cityNameList.get(i).get("destinationCityCode"));
                                    if (text.getText ().toString ().equals (countyName) || (destinationProvinceCode.equals(code) || destinationCityCode.equals(code))) {
                                        AllGoodsListFragment.getInstance().cityNameList.remove(i);
                                        AllGoodsListFragment.getInstance().cityAdapter.addItem(AllGoodsListFragment.getInstance().cityNameList);
                                        i--;
                                    }
                                }
                            }
                            cityName = null;
                            isCityCode=null;
                            return;
                        }
                        else{
                            // All remaining unchecks only forward the click to the listener.
                            if(onItemClickListener!=null&&!StringUtil.isEmpty (text.getText().toString())){
                                onItemClickListener.onItemClick(adapter, text, position,parentPosition, text.getText().toString(),code);
                            }
                        }
                    }
                    cityName = null;
                    isCityCode=null;
                }
            }
        };
    }

    /**
     * Receives the adapter, the clicked CheckBox, the row and parent positions, the row label and
     * the holder's row code.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseAdapter adapter, View v, int position,int parentPosition, String name, String code);
    }
}
