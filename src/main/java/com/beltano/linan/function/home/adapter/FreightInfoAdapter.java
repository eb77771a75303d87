/*
 * Shows a list of station information records in one of two row layouts, chosen by each record's
 * input type. Type 1 gives a text row with name, phone and address, and type 2 gives a row of up
 * to three photo thumbnails. Both layouts end with the review result, mapped from the record's
 * examine code. Each layout keeps its views in its own holder class stored as the view tag, and
 * getView checks the tag's class before reuse, so a recycled row of the other layout is inflated
 * afresh. Data comes in through replaceAll or addAll, and each of these tells the list to redraw.
 */
package com.beltano.linan.function.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelin.library.util.LogUtil;
import com.zenlelin.library.util.StringUtil;
import com.beltano.linan.R;
import com.beltano.linan.bean.MyStationInformationList;
import com.beltano.linan.utils.LinanUtil;
import com.beltano.linan.utils.UniversalImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 配货信息适配器
 */
public class FreightInfoAdapter extends BaseAdapter{
    /**
     * 文字类型
     */
    private final int word = 1;
    /**
     * 图片类型
     */
    private final int photo = 2;
    /**
     * The context is cast to Activity when a photo is tapped, so the adapter must be built with an
     * Activity.
     */
    private Context context;
    /**
     * Starts as an empty list, and replaceAll swaps in the caller's own list, which later addAll
     * calls then append to.
     */
    private List<MyStationInformationList.MyStationInformation> list;
    private LayoutInflater inflater;

    public FreightInfoAdapter(Context context){
        this.context = context;
        list = new ArrayList<MyStationInformationList.MyStationInformation>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list, which replaceAll(null) would leave, counts as zero rows.
        return list == null ? 0 : list.size();

    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the record's raw input type, which getView compares with word (1) and photo (2).
        return list.get(position).getInputType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyStationInformationList.MyStationInformation item = list.get(position);
        //字符串
        ViewHolderWord viewHolderWord;
        //图片
        ViewHolderPhoto viewHolderPhoto;
        final int type = getItemViewType(position);
        switch (type) {
            case word:
                // The instanceof test, not just a null check, keeps a recycled photo row from
                // being used as a text row; otherwise a new text row is inflated and its views are
                // looked up once.
                if (convertView != null && convertView.getTag() instanceof ViewHolderWord) {
                    viewHolderWord = (ViewHolderWord) convertView.getTag();
                } else {
                    viewHolderWord = new ViewHolderWord();
                    convertView = inflater.inflate(R.layout.item_words_freight, parent, false);
                    viewHolderWord.name = (TextView) convertView.findViewById(R.id.name);
                    viewHolderWord.phoneNumber = (TextView) convertView.findViewById(R.id.phone_number);
                    viewHolderWord.address = (TextView) convertView.findViewById(R.id.address);
                    viewHolderWord.result = (TextView)convertView.findViewById(R.id.result);
                    convertView.setTag(viewHolderWord);
                }
                viewHolderWord.name.setText(item.getStationName());
                viewHolderWord.phoneNumber.setText(item.getStationTel());
                viewHolderWord.address.setText(item.getStationAddress());
                //审核结果
                switch (item.getExamine()){
                    case 1 : viewHolderWord.result.setText("待审核"); break;
                    case 2 : viewHolderWord.result.setText("审核通过"); break;
                    case 3 : viewHolderWord.result.setText("审核不通过"); break;
                    default:viewHolderWord.result.setText("无效的状态码");
                }
                break;
            case photo:
                if (convertView != null && convertView.getTag() instanceof ViewHolderPhoto) {
                    viewHolderPhoto = (ViewHolderPhoto) convertView.getTag();
                } else {
                    viewHolderPhoto = new ViewHolderPhoto();
                    convertView = inflater.inflate(R.layout.item_photo_freight, parent, false);
                    viewHolderPhoto.photo1 = (ImageView) convertView.findViewById(R.id.photo1);
                    viewHolderPhoto.photo2 = (ImageView) convertView.findViewById(R.id.photo2);
                    viewHolderPhoto.photo3 = (ImageView) convertView.findViewById(R.id.photo3);
                    viewHolderPhoto.result = (TextView)convertView.findViewById(R.id.result);
                    convertView.setTag(viewHolderPhoto);
                }

                // An empty url hides the slot with INVISIBLE rather than GONE, so the slot keeps
                // its space and the other thumbnails stay in their columns; for example, url1
                // empty with url2 and url3 set leaves a blank first slot.
                if(StringUtil.isEmpty(item.getUrl1())){
                    viewHolderPhoto.photo1.setVisibility(View.INVISIBLE);
                }else {
                    viewHolderPhoto.photo1.setVisibility(View.VISIBLE);
                    // The thumbnail url from LinanUtil is what gets loaded here, while a tap
                    // passes the stored url1 to openDisplayPhotoActivity.
                    ImageLoader.getInstance().displayImage(LinanUtil.getInstance(context).getThumbnailUrl(item.getUrl1()), viewHolderPhoto.photo1, UniversalImageLoaderUtil.getInstance());
                    // Setting a listener replaces any one left from an earlier binding of this
                    // recycled view, so a tap opens the current row's photo rather than the one
                    // bound before.
                    viewHolderPhoto.photo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinanUtil.getInstance(context).openDisplayPhotoActivity((Activity)context,item.getUrl1());
                        }
                    });
                }
                // Same handling as the first slot, applied to url2 and photo2.
                if(StringUtil.isEmpty(item.getUrl2())){
                    viewHolderPhoto.photo2.setVisibility(View.INVISIBLE);
                }else {
                    viewHolderPhoto.photo2.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(LinanUtil.getInstance(context).getThumbnailUrl(item.getUrl2()), viewHolderPhoto.photo2, UniversalImageLoaderUtil.getInstance());
                    viewHolderPhoto.photo2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinanUtil.getInstance(context).openDisplayPhotoActivity((Activity)context,item.getUrl2());
                        }
                    });
                }

                if(StringUtil.isEmpty(item.getUrl3())){
                    viewHolderPhoto.photo3.setVisibility(View.INVISIBLE);
                }else {
                    viewHolderPhoto.photo3.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(LinanUtil.getInstance(context).getThumbnailUrl(item.getUrl3()), viewHolderPhoto.photo3, UniversalImageLoaderUtil.getInstance());
                    viewHolderPhoto.photo3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinanUtil.getInstance(context).openDisplayPhotoActivity((Activity)context,item.getUrl3());
                        }
                    });
                }

                //审核结果
                switch (item.getExamine()){
                    case 1 : viewHolderPhoto.result.setText("待审核"); break;
                    case 2 : viewHolderPhoto.result.setText("审核通过"); break;
                    case 3 : viewHolderPhoto.result.setText("审核不通过"); break;
                    default:viewHolderPhoto.result.setText("无效的状态码");
                }
                break;
            // For any other input type nothing is bound; a log line with the type is written and
            // convertView is returned as it came in.
            default:
                LogUtil.i("msg", "error" + type);
        }
        return convertView;
    }

    class ViewHolderWord{
        public TextView name;
        public TextView phoneNumber;
        public TextView address;
        public TextView result;
    }

    class ViewHolderPhoto{
        public ImageView photo1;
        public ImageView photo2;
        public ImageView photo3;
        public TextView result;
    }

    /**
     * Keeps the given list itself instead of copying it, so changes the caller later makes to that
     * list show up here after the next notify.
     */
    public void replaceAll(List<MyStationInformationList.MyStationInformation> list){
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Appends into whichever list is held, which after replaceAll is the caller's own list.
     */
    public void addAll(List<MyStationInformationList.MyStationInformation> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
