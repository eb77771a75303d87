/*
 * Re-downloads one ad image into an ImageView. download records a directory and file name, then
 * reads the download address from a sibling file whose name swaps ".img" for ".ini". It then
 * deletes the existing image and starts an asynchronous FinalHttp download to the same path. On
 * success the callback decodes the saved file and shows it, falling back to a bundled drawable
 * when decoding fails. The callback reads the url and name fields, so a second download call
 * before the first finishes changes which file it decodes.
 */
package com.beltano.linan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.beltano.linan.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 下载单个广告的工具类
 *
 */
public class ADDownload {

    /**
     * Holds the directory passed to download, not a web address.
     */
    private String url = null;
    private String name = null;
    // 图片组件
    private ImageView imageView;
    // 下载工具
    private FinalHttp finalHttp;
    /**
     * 下载回调
     */
    private AjaxCallBack<File> callbakc = new AjaxCallBack<File>() {
        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            super.onFailure(t, errorNo, strMsg);
            System.out.println("-----> 从重新下载失败");
        }

        @Override
        public void onSuccess(File t) {
            super.onSuccess(t);
            System.out.println("----> 从重新下载成功");
            // 加载到主界面
            Bitmap b = BitmapFactory.decodeFile(url + File.separator + name);
            if (b == null) {
                imageView.setImageResource(R.drawable.ad_de);
            } else {
                imageView.setImageBitmap(b);
            }
        }
    };

    public ADDownload(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * 下载图片
     *
     * @param filePath 资源路径
     * @param fileName 文件名
     */
    public void download(String filePath, String fileName) {
        Log.i("suye", "file: " + filePath + "fileName: " + fileName);
        this.url = filePath;
        this.name = fileName;
        String address = getImageConfig(url, name);
        if (address == null) {
            return;
        }
        File file = new File(url + File.separator + name);
        // The result is ignored; a missing file simply leaves nothing to delete.
        file.delete();
        finalHttp = new FinalHttp();
        // The download URL is the text of the sibling .ini file. If that read fails, nothing is
        // deleted or downloaded.
        finalHttp.download(address, url + File.separator + name, true, callbakc);
    }

    /**
     * 获得ini中的网络下载资源
     *
     * @return ini文件的内容，读取失败时为null
     */
    private String getImageConfig(String filePath, String fileName) {
        String reultString = null;
        FileInputStream fis = null;
        // Every ".img" in the name is replaced; "ad1.img" reads "ad1.ini", while a name without
        // ".img" reads the image file itself.
        File file = new File(filePath + File.separator
                + fileName.replace(".img", ".ini"));
        try {
            fis = new FileInputStream(file);
            // The buffer is sized from available(), and the UTF-8 text is used verbatim as the
            // download address.
            byte[] b = new byte[fis.available()];
            fis.read(b);
            reultString = new String(b, "UTF-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null after any read failure, which makes download return early.
        return reultString;
    }

}
