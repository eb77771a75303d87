/*
 * Re-fetches one advertisement image into an ImageView when the cached file cannot be shown.
 * download reads the image's web address from a sibling .ini file in the same directory, deletes
 * the old image file and asks FinalHttp to write a fresh copy to that same path. The shared
 * callback then decodes the file named by the url and name fields and shows it, or shows the
 * default drawable when decoding gives nothing. Each download call overwrites those fields, so one
 * instance should serve one download at a time.
 */
package com.beltano.linan.logic.home.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.beltano.linan.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 标题: 广告图片下载类<br>
 */
public class ADDownload {

    /**
     * 广告显示的位置
     */
    private ImageView image = null;
    /**
     * http网络传输实体
     */
    private FinalHttp finHttp = null;
    /**
     * 广告图片所在目录
     */
    private String url = null;
    /**
     * 广告名
     */
    private String name = null;

    /**
     * 回调接口
     */
    private AjaxCallBack<File> callbakc = new AjaxCallBack<File>() {

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            // A failed download only logs, and the ImageView keeps whatever it already shows.
            super.onFailure(t, errorNo, strMsg);
            System.out.println("-----> 从重新下载失败");
        }

        @Override
        public void onSuccess(File t) {
            super.onSuccess(t);
            System.out.println("----> 从重新下载成功");

            // 加载图片
            Bitmap bitmap = BitmapFactory.decodeFile(url + File.separator + name);
            // decodeFile gives null when the saved file is not a decodable image, so the default
            // drawable is shown instead.
            if (bitmap == null) {
                image.setImageResource(R.drawable.ad_de);
            } else {
                image.setImageBitmap(bitmap);
            }
        }

    };

    /**
     * 构造函数
     *
     * @param image - ImageView控件
     */
    public ADDownload(ImageView image) {
        this.image = image;
        finHttp = new FinalHttp();
    }

    /**
     * 下载广告图片
     *
     * @param url  - 路径
     * @param name - 广告名
     */
    public void download(String url, String name) {
        // Kept in fields because the callback rebuilds the saved path from them when the download
        // finishes.
        this.url = url;
        this.name = name;
        String address = getImageConfig(this.url, this.name);
        if (address == null) {
            return;
        }
        File file = new File(this.url + File.separator + this.name);
        // The stale image is removed before the fetch; if no file exists, delete just returns
        // false.
        file.delete();
        finHttp.download(address, this.url + File.separator + this.name, true, callbakc);
    }


    /**
     * 获取配置文件 ini
     *
     * @param root -路径
     * @param name - 文件名
     * @return 网络地址
     */
    private String getImageConfig(String root, String name) {
        String image = null;
        // The address file has the image's name with .img swapped for .ini, so ad0.img in the
        // directory reads ad0.ini.
        File file = new File(root + File.separator + name.replace(".img", ".ini"));
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from available(), and the bytes read are decoded as UTF-8 and
            // returned whole as the address.
            byte[] data = new byte[in.available()];
            in.read(data);
            image = new String(data, "UTF-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        // This is null when the .ini file is missing or unreadable, and the download is then
        // skipped.
        return image;
    }

}
