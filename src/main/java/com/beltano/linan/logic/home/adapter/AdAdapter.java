/*
 * Feeds a looping ViewPager of home advertisement images kept as files in the app's private
 * adimage directory. The static adList holds the .img file names and is shared by every instance;
 * the first instance built while it is empty fills it from the directory and asks the server for
 * the current ads. For each record whose date differs from the stored UpdateTime, the picture is
 * downloaded to adN.img and its address is saved to adN.ini. A finished download records the date
 * and rebuilds adList from the directory, and pages whose file will not decode are re-fetched
 * through ADDownload.
 */
package com.beltano.linan.logic.home.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltano.linan.R;
import com.beltano.linan.base.BaseActivity;
import com.beltano.linan.network.WebServiceRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 标题: 广告ViewPager的适配器<br>
 */
public class AdAdapter extends PagerAdapter {

    /**
     * 广告集合
     */
    public static ArrayList<String> adList = new ArrayList<String>();
    /**
     * 页数
     */
    public static int pageIndex = 0;

    /**
     * 上下文
     */
    private Context context = null;
    /**
     * 数据缓存对象
     */
    private SharedPreferences sp = null;
    /**
     * http回调
     */
    private WebServiceRequest.CallBack AdCallBack = new WebServiceRequest.CallBack() {

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(JSONObject result) {
            System.out.println("AD-->" + result.toString());
            try {
                // If FinalHttp cannot be created, the response is dropped and no ads are
                // refreshed.
                FinalHttp finHttp = null;
                try {
                    finHttp = new FinalHttp();
                } catch (Exception e1) {
                    return;
                }
                try {
                    // A missing status makes the unboxing throw, and the catch below turns that
                    // into a silent return, like any other parsing error.
                    if (result.getInteger("status") == 1) {
                        JSONArray jsonRecords = result.getJSONObject("contents").getJSONArray("records");
                        // Read once before the loop, so every record is compared with the date
                        // saved by the last completed download.
                        String updateTime = sp.getString("UpdateTime", "");
                        System.out.println("广告时间--->" + updateTime);
                        for (int i = 0; i < jsonRecords.size(); i++) {
                            JSONObject jo = jsonRecords.getJSONObject(i);
                            // This field is shared with the download callback, which saves
                            // whatever value it holds when a download finishes, so each download
                            // below sets it back to the date of its own record first.
                            update = jo.getString("add_date");
                            // Keeps the part before the first space, so a value "day time" becomes
                            // "day"; a value without a space makes substring throw and ends the
                            // loop through the catch below.
                            update = update.substring(0, update.indexOf(" "));
                            if (!updateTime.equals(update)) {
                                // Names follow the record index, so the third record (i = 2)
                                // writes ad2.img and ad2.ini and replaces any earlier files with
                                // those names.
                                adName = "ad" + i;
                                adUrl = jo.getString("pic_path");

                                // 删除图片
                                delFile(adDir().toString(), adName + ".img");
                                // 删除配置
                                delFile(adDir().toString(), adName + ".ini");

                                // 下载新的广告图片
                                final String recordDate = update;
                                // The download runs asynchronously, so the loop moves on and later
                                // records may start before earlier ones finish.
                                finHttp.download(adUrl, adDir() + File.separator + adName + ".img", true,
                                        new AjaxCallBack<File>() {
                                            @Override
                                            public void onFailure(Throwable t, int errorNo, String strMsg) {
                                                downLoadAdImgCallBack.onFailure(t, errorNo, strMsg);
                                            }

                                            @Override
                                            public void onSuccess(File t) {
                                                // Restores this record's date just before the shared
                                                // callback saves it.
                                                update = recordDate;
                                                downLoadAdImgCallBack.onSuccess(t);
                                            }
                                        });
                                // 保存广告配置
                                sendFile(adDir().toString(), adName + ".ini", adUrl.getBytes());
                            }
                        }
                    }
                } catch (Exception e) {
                    return;
                }
            } catch (Throwable e) {
                throw e;
            }
        }

        // A failed request leaves adList as it was scanned from the directory.
        @Override
        public void onFailure(JSONObject result) {
        }

    };
    /**
     * 更新时间
     */
    private String update = null;
    /**
     * 广告图片地址
     */
    private String adUrl = null;
    /**
     * 广告名称
     */
    private String adName = null;
    /**
     * 回调接口
     */
    private AjaxCallBack<File> downLoadAdImgCallBack = new AjaxCallBack<File>() {

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            super.onFailure(t, errorNo, strMsg);
            // Clearing the saved date makes every record differ from it on the next response, so
            // all ads are downloaded again.
            sp.edit().putString("UpdateTime", "").commit();
            System.out.println("--->广告下载失败" + strMsg);
        }

        @Override
        public void onSuccess(File t) {
            super.onSuccess(t);
            // 保存成功，记录时间
            sp.edit().putString("UpdateTime", update).commit();
            // The list is rebuilt from every .img in the directory rather than appended to, so
            // each finished download leaves adList matching the files on disk at that moment.
            clear();
            File file = adDir();
            String[] adImgs = file.list();
            for (String img : adImgs) {
                if (img.endsWith(".img")) {
                    adList.add(img);
                }
            }
            System.out.println("--->广告下载成功");
        }

    };

    /**
     * 构造函数
     *
     * @param context - 上下文
     */
    public AdAdapter(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("AD", Context.MODE_PRIVATE);
        // adList is static, so later adapters reuse the names already loaded and do not repeat the
        // server request.
        if (adList.isEmpty()) {
            initAdList();
        }
    }

    /**
     * 添加
     *
     * @param item
     */
    public void addItem(String item) {
        adList.add(item);
        notifyDataSetChanged();
    }

    /**
     * 清除
     */
    public void clear() {
        adList.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取长度
     *
     * @return adList中的长度
     */
    public int getAdListSize() {
        return adList.size();
    }

    @Override
    public int getCount() {
        // The pager is given an effectively endless count, and instantiateItem wraps positions
        // onto adList.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // Releases this page's reference to its bitmap before the view leaves the pager.
        ImageView img = (ImageView) object;
        img.setImageBitmap(null);
        view.removeView(img);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The default drawable shows until a decoded file replaces it, and it stays when adList is
        // empty.
        imageView.setImageResource(R.drawable.ad_de);
        if (getAdListSize() > 0) {
            // The position modulo the list size picks the file; with three ads, position 7 shows
            // entry 7 % 3 = 1, the second one.
            String adName = adList.get(position % adList.size());
            Bitmap bitmap = BitmapFactory.decodeFile(adDir() + File.separator + adName);
            if (bitmap == null) {
                // A missing or undecodable file is fetched again from the address in its .ini, and
                // the new ADDownload fills this view when it finishes.
                new ADDownload(imageView).download(adDir().toString(), adName);
            } else {
                imageView.setImageBitmap(bitmap);
            }
        }
        view.addView(imageView);
        // Records the last position built; the pager also builds neighbouring pages, so this need
        // not be the page on screen.
        pageIndex = position;
        return imageView;
    }

    /**
     * 初始化控件时，挂载广告数据
     */
    private void initAdList() {
        // Scans the private directory and then sends the getHomeAd request through the hosting
        // activity's wsRequest, so the context must be a BaseActivity.
        File file = adDir();
        String[] adImgs = file.list();
        for (String img : adImgs) {
            if (img.endsWith(".img")) {
                adList.add(img);
            }
        }
        ((BaseActivity) context).wsRequest.advertiseAPI("getHomeAd", new JSONObject(), AdCallBack);
    }

    /**
     * 返回广告目录
     *
     * @return file 广告路径
     */
    private File adDir() {
        // getDir creates the directory when it does not exist, so list() has a directory to read.
        return context.getDir("adimage", Context.MODE_PRIVATE);
    }

    /**
     * 保存数据到私有文件
     *
     * @param path - 文件路径
     * @param name - 文件名
     * @param data - 数据
     */
    private void sendFile(String path, String name, byte[] data) {
        // FileOutputStream truncates an existing file, so each save replaces the previous address.
        File file = new File(path + File.separator + name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除文件
     *
     * @param root - 路径
     * @param name - 文件名
     */
    private void delFile(String root, String name) {
        // Deleting a file that does not exist just returns false, and that result is ignored.
        File file = new File(root + File.separator + name);
        file.delete();
    }
}
