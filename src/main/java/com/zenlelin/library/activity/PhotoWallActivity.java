/*
 * Shows a grid whose first cell launches the camera and whose other cells are device images,
 * newest first, and returns the chosen file paths. The adapter's path list and the uris list share
 * indexes, so one grid position selects both a file path and a content Uri. With max_count 1 a tap
 * picks an image at once; otherwise taps toggle positions in checked, and the confirm button
 * returns them in tap order. A single image goes through pick, which may crop it first. Camera and
 * crop results arrive in onActivityResult, are written to a file from newPhotoFile, and end in
 * finishWith.
 */
package com.zenlelin.library.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.Toast;

import com.zenlelin.library.R;
import com.zenlelin.library.activity.base.BaseActivity;
import com.zenlelin.library.adapter.BaseAdapterHelper;
import com.zenlelin.library.adapter.QuickAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 照片墙：从相册选择或拍照（extras carema 拍照保存目录、max_count、photo_type、photo_clip_scale 是否裁剪），
 * 以 String[] photo_result 返回图片路径；取消时不返回数据。
 */
public class PhotoWallActivity extends BaseActivity {

	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_CROP = 2;
	private static final int REQUEST_PERMISSION = 3;
	/**
	 * Path placeholder for the camera cell at position 0; convert never loads an image for it.
	 */
	private static final String CAMERA_ITEM = "";

	private String cameraPath;
	private int maxCount;
	private boolean clip;
	/**
	 * MediaStore entry created for the current capture. The camera writes into it, and
	 * onActivityResult then copies or deletes it.
	 */
	private Uri cameraUri;
	private final List<Uri> uris = new ArrayList<Uri>();
	/**
	 * Holds grid positions, not paths. LinkedHashSet keeps them in tap order, so the result array
	 * follows selection order.
	 */
	private final Set<Integer> checked = new LinkedHashSet<Integer>();
	private QuickAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zl_activity_photo_wall);
		setToolbar((Toolbar) findViewById(R.id.zl_toolbar));
		setTitle(R.string.zl_photo_title);
		cameraPath = getIntent().getStringExtra("carema");
		// A missing, zero or negative max_count becomes 1, which is single-pick mode.
		maxCount = Math.max(1, getIntent().getIntExtra("max_count", 1));
		clip = getIntent().getBooleanExtra("photo_clip_scale", false);
		adapter = new QuickAdapter<String>(this, R.layout.zl_item_photo_wall) {
			@Override
			protected void convert(BaseAdapterHelper helper, String path) {
				boolean camera = helper.getPosition() == 0;
				helper.setVisible(R.id.zl_photo_camera, camera).setVisible(R.id.zl_photo_check, !camera);
				// Recycled rows keep their old check state, so it is reset from checked on every
				// bind.
				helper.<CheckBox>getView(R.id.zl_photo_check).setChecked(checked.contains(helper.getPosition()));
				if (!camera) {
					helper.setImageUrl(R.id.zl_photo_image, "file://" + path, null);
				}
			}
		};
		GridView grid = (GridView) findViewById(R.id.zl_photo_grid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onPhotoClick(position);
			}
		});
		findViewById(R.id.zl_photo_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Integer> positions = new ArrayList<Integer>(checked);
				String[] paths = new String[positions.size()];
				for (int i = 0; i < paths.length; i++) {
					paths[i] = adapter.getItem(positions.get(i));
				}
				// One selection still goes through pick so it can be cropped; an empty selection
				// does nothing.
				if (paths.length == 1) {
					pick(paths[0], uris.get(positions.get(0)));
				} else if (paths.length > 1) {
					finishWith(paths);
				}
			}
		});
		String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
				: Manifest.permission.READ_EXTERNAL_STORAGE;
		if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
			loadPhotos(true);
		} else {
			ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Without the grant the grid still loads, but it holds only the camera cell.
		loadPhotos(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
	}

	/** 第一项为拍照，其后为相册图片（新的在前；未获读取权限时只有拍照） */
	private void loadPhotos(boolean granted) {
		List<String> paths = new ArrayList<String>();
		paths.add(CAMERA_ITEM);
		uris.clear();
		// The null fills index 0 for the camera cell, which keeps uris aligned with the adapter's
		// paths.
		uris.add(null);
		Cursor cursor = granted ? getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC") : null;
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Column 1 is DATA, the file path. Column 0 is _ID, which is used to build the
				// content Uri.
				paths.add(cursor.getString(1));
				uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
			}
			cursor.close();
		}
		adapter.replaceAll(paths);
	}

	private void onPhotoClick(int position) {
		if (position == 0) {
			// The empty row is inserted first so the camera app has a Uri to write into. If insert
			// returns null or no camera app exists, nothing starts.
			cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			if (cameraUri != null && intent.resolveActivity(getPackageManager()) != null) {
				startActivityForResult(intent, REQUEST_CAMERA);
			}
		} else if (maxCount == 1) {
			pick(adapter.getItem(position), uris.get(position));
		} else if (checked.contains(position)) {
			checked.remove(position);
			adapter.notifyDataSetChanged();
		} else if (checked.size() < maxCount) {
			checked.add(position);
			adapter.notifyDataSetChanged();
		} else {
			// Reached when maxCount positions are already checked, for example a fourth tap with
			// max_count 3.
			Toast.makeText(this, getString(R.string.zl_photo_max, maxCount), Toast.LENGTH_SHORT).show();
		}
	}

	/** 单张图片：需要裁剪且系统支持时先裁剪 */
	private void pick(String path, Uri uri) {
		// Asks for a square crop scaled to 480 x 480 and returned as a Bitmap in the result's data
		// extra. The read grant lets the crop app open the content Uri.
		Intent crop = new Intent("com.android.camera.action.CROP").setDataAndType(uri, "image/*")
				.putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
				.putExtra("outputX", 480).putExtra("outputY", 480).putExtra("return-data", true)
				.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// Without clip, or when no app handles the crop action, the original path is returned.
		if (clip && crop.resolveActivity(getPackageManager()) != null) {
			startActivityForResult(crop, REQUEST_CROP);
		} else {
			finishWith(new String[]{path});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
			// The capture lives in MediaStore, so it is copied to a plain file to get a path to
			// return. Any IO or runtime failure, such as a null stream, shows the error as a toast
			// and keeps the page open.
			File file = newPhotoFile();
			try (InputStream in = getContentResolver().openInputStream(cameraUri);
				 OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
				pick(file.getPath(), cameraUri);
			} catch (IOException | RuntimeException e) {
				Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == REQUEST_CAMERA && cameraUri != null) {
			// A cancelled or failed capture leaves an empty MediaStore row, which is removed here.
			getContentResolver().delete(cameraUri, null, null);
		} else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK && data != null
				&& data.getParcelableExtra("data") instanceof Bitmap) {
			File file = newPhotoFile();
			try (OutputStream out = new FileOutputStream(file)) {
				((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
				finishWith(new String[]{file.getPath()});
			} catch (IOException e) {
				Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	private File newPhotoFile() {
		// Uses the carema extra as the directory, or the app cache dir if it is absent. The mkdirs
		// result is ignored, so a failure only shows when the file is opened.
		File dir = new File(cameraPath != null ? cameraPath : getCacheDir().getPath());
		dir.mkdirs();
		return new File(dir, System.currentTimeMillis() + ".jpg");
	}

	private void finishWith(String[] paths) {
		setResult(RESULT_OK, new Intent().putExtra("photo_result", paths));
		finish();
	}
}
