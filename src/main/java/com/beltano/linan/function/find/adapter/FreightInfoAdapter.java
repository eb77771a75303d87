/*
 * Lists station records in two row layouts picked by each record's input type: type 1 gives a text
 * row with name, phone and address, and type 2 a row of up to three photo thumbnails. Both layouts
 * end with a review-state label. Records arrive through replaceAll, which swaps in the caller's
 * list, or addAll, which appends to the current one, and each is followed by notifyDataSetChanged.
 * Each layout keeps its own holder in the row's tag, and getView checks the tag's class before
 * reusing a row.
 */
package com.beltano.linan.function.find.adapter;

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
 * 物流信息适配器
 */
public class FreightInfoAdapter extends BaseAdapter {

    /**
     * Input type values matched against getInputType in getView: 1 selects the text layout and 2
     * the photo layout.
     */
    private final int word = 1;
    private final int photo = 2;
    private Context context;
    private List<MyStationInformationList.MyStationInformation> list;
    private LayoutInflater inflater;

    public FreightInfoAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and getItem then returns null instead of indexing.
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
        // The record's input type is returned as the view type, so the value is whatever input
        // type the record holds.
        return list.get(position).getInputType();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so the photo click listeners below can capture it and open this record's
        // images.
        final MyStationInformationList.MyStationInformation item = list.get(position);
        ViewHolderWord viewHolderWord;
        ViewHolderPhoto viewHolderPhoto;
        int type = getItemViewType(position);
        switch (type) {
            case word:
                // A recycled row can come from the other layout, so a new row is inflated whenever
                // the tag is not a text holder; otherwise the existing views are refilled.
                if (convertView == null || !(convertView.getTag() instanceof ViewHolderWord)) {
                    viewHolderWord = new ViewHolderWord();
                    convertView = inflater.inflate(R.layout.item_words_freight, parent, false);
                    viewHolderWord.name = (TextView) convertView.findViewById(R.id.name);
                    viewHolderWord.phoneNumber = (TextView) convertView.findViewById(R.id.phone_number);
                    viewHolderWord.address = (TextView) convertView.findViewById(R.id.address);
                    viewHolderWord.result = (TextView) convertView.findViewById(R.id.result);
                    convertView.setTag(viewHolderWord);
                } else {
                    viewHolderWord = (ViewHolderWord) convertView.getTag();
                }
                viewHolderWord.name.setText(item.getStationName());
                viewHolderWord.phoneNumber.setText(item.getStationTel());
                viewHolderWord.address.setText(item.getStationAddress());
                // Review state codes map to labels: 1 pending review, 2 approved, 3 rejected, and
                // any other value shows an invalid-code label.
                switch (item.getExamine()) {
                    case 1:
                        viewHolderWord.result.setText("待审核");
                        break;
                    case 2:
                        viewHolderWord.result.setText("审核通过");
                        break;
                    case 3:
                        viewHolderWord.result.setText("审核不通过");
                        break;
                    default:
                        viewHolderWord.result.setText("无效的状态码");
                        break;
                }
                break;
            case photo:
                // Same reuse rule as the text layout, testing for a photo holder instead.
                if (convertView == null || !(convertView.getTag() instanceof ViewHolderPhoto)) {
                    viewHolderPhoto = new ViewHolderPhoto();
                    convertView = inflater.inflate(R.layout.item_photo_freight, parent, false);
                    viewHolderPhoto.photo1 = (ImageView) convertView.findViewById(R.id.photo1);
                    viewHolderPhoto.photo2 = (ImageView) convertView.findViewById(R.id.photo2);
                    viewHolderPhoto.photo3 = (ImageView) convertView.findViewById(R.id.photo3);
                    viewHolderPhoto.result = (TextView) convertView.findViewById(R.id.result);
                    convertView.setTag(viewHolderPhoto);
                } else {
                    viewHolderPhoto = (ViewHolderPhoto) convertView.getTag();
                }

                // An empty first url hides the image with INVISIBLE, which keeps its space so the
                // other photos stay in their slots. A non-empty url resets visibility, because a
                // reused row may have hidden it.
                if (StringUtil.isEmpty(item.getUrl1())) {
                    viewHolderPhoto.photo1.setVisibility(View.INVISIBLE);
                } else {
                    viewHolderPhoto.photo1.setVisibility(View.VISIBLE);
                    //获取缩略图路径
                    String url = LinanUtil.getInstance(context).getThumbnailUrl(item.getUrl1());
                    ImageLoader.getInstance().displayImage(url, viewHolderPhoto.photo1, UniversalImageLoaderUtil.getInstance());
                    viewHolderPhoto.photo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast needs the adapter to be built with an Activity context; any
                            // other Context type throws ClassCastException on click.
                            LinanUtil.getInstance(context).openDisplayPhotoActivity((Activity) context, item.getUrl1());
                        }
                    });
                }

                // The second and third photos follow the same hide-or-load rule as the first, each
                // with its own url.
                if (StringUtil.isEmpty(item.getUrl2())) {
                    viewHolderPhoto.photo2.setVisibility(View.INVISIBLE);
                } else {
                    viewHolderPhoto.photo2.setVisibility(View.VISIBLE);
                    //获取缩略图路径
                    String url = LinanUtil.getInstance(context).getThumbnailUrl(item.getUrl2());
                    ImageLoader.getInstance().displayImage(url, viewHolderPhoto.photo2, UniversalImageLoaderUtil.getInstance());
                    //查看大图
                    viewHolderPhoto.photo2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinanUtil.getInstance(context).openDisplayPhotoActivity((Activity) context, item.getUrl2());
                        }
                    });
                }

                if (StringUtil.isEmpty(item.getUrl3())) {
                    viewHolderPhoto.photo3.setVisibility(View.INVISIBLE);
                } else {
                    viewHolderPhoto.photo3.setVisibility(View.VISIBLE);
                    //获取缩略图路径
                    String url = LinanUtil.getInstance(context).getThumbnailUrl(item.getUrl3());
                    ImageLoader.getInstance().displayImage(url, viewHolderPhoto.photo3, UniversalImageLoaderUtil.getInstance());
                    //查看大图
                    viewHolderPhoto.photo3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinanUtil.getInstance(context).openDisplayPhotoActivity((Activity) context, item.getUrl3());
                        }
                    });
                }
                // Same state-to-label mapping as the text row.
                switch (item.getExamine()) {
                    case 1:
                        viewHolderPhoto.result.setText("待审核");
                        break;
                    case 2:
                        viewHolderPhoto.result.setText("审核通过");
                        break;
                    case 3:
                        viewHolderPhoto.result.setText("审核不通过");
                        break;
                    default:
                        viewHolderPhoto.result.setText("无效的状态码");
                        break;
                }
                break;
            default:
                // Any other input type is only logged, and convertView is returned as received.
                LogUtil.i("msg", "error" + type);
        }
        return convertView;
    }

    public void replaceAll(List<MyStationInformationList.MyStationInformation> list) {
        // Stores the caller's list object itself, so later addAll calls append into that same
        // list.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addAll(List<MyStationInformationList.MyStationInformation> list) {
        // Needs a non-null current list and argument; the new rows appear after the existing ones.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the three photo views and the state label of a photo row, kept in the row's tag.
     */
    class ViewHolderPhoto {
        public ImageView photo1;
        public ImageView photo2;
        public ImageView photo3;
        public TextView result;

    }

    /**
     * Holds the text views of a text row, kept in the row's tag.
     */
    class ViewHolderWord {
        public TextView name;
        public TextView phoneNumber;
        public TextView address;
        public TextView result;
    }
}
