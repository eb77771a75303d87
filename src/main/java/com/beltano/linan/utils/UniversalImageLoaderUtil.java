/*
 * Configures the global Universal Image Loader and builds one shared set of display options for
 * avatar images. initImageLoader initializes the loader and then builds the options. getInstance
 * hands those options out and throws until they exist.
 */
package com.beltano.linan.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.beltano.linan.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class UniversalImageLoaderUtil {
    private static DisplayImageOptions options;

    public static void initImageLoader(Context context) {

        // Limits images kept in memory to 480x800 and the memory cache to 2 MB (2*1024*1024 =
        // 2,097,152 bytes), holding one size per image. Disc files are named by an MD5 hash of the
        // URI, and LIFO loads the newest requests first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)//线程池内线程的数量
                .defaultDisplayImageOptions(
                        DisplayImageOptions.createSimple())
                .threadPriority(3)//加载线程的优先级
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCacheSize(2 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs() // Remove for release app
                .build();

        ImageLoader.getInstance().init(config);//全局初始化此配置
        // Building the options here lets getInstance succeed once the loader is set up.
        UniversalImageLoaderUtil.initOptions();

    }

    public static void initOptions() {
        // The options are built only once; later calls keep the first set.
        if (options == null) {
            // RGB_565 uses 2 bytes per pixel instead of 4. With memory caching off, only the disc
            // copy persists between displays.
            options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.avatar)// 设置图片下载期间显示的图片
                    .showImageForEmptyUri(R.drawable.avatar)// 设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(R.drawable.avatar)// 设置图片加载或解码过程中发生错误显示的图片
                    .cacheInMemory(false)// 设置下载的图片是否缓存在内存中
                    .cacheOnDisc(true)// 设置下载已完成后是否保存图片到磁盘
                    .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的编码类型
                    .imageScaleType(ImageScaleType.EXACTLY)// 样式
                    .displayer(new RoundedBitmapDisplayer(10))// 是否设置为圆角，弧度为多少
                    .build();// 构建完成
        }
    }

    public static DisplayImageOptions getInstance() {
        // initImageLoader or initOptions must have run before this is called.
        if (options == null) {
            throw new IllegalStateException(UniversalImageLoaderUtil.class.getSimpleName()
                    + " is not initialized, call getInstance(..) method first.");
        }
        return options;
    }


}
