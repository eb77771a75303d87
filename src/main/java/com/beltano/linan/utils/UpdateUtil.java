/*
 * Asks the server for the newest version, passing the installed version name and the stored
 * customerId, and on a status of 1 shows a TipsDialog whose confirm button starts UpdateService
 * with the download url. The toasts for "latest" and for a failed request appear only when
 * showLatest is set, so a check with false reports nothing unless there is an update.
 */
package com.beltano.linan.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.beltano.linan.api.MineAPI;
import com.beltano.linan.bean.VesionDto;
import com.beltano.linan.function.common.service.UpdateService;
import com.beltano.linan.widgets.view.TipsDialog;
import com.zenlelin.library.http.GsonRequest;
import com.zenlelin.library.http.JsonResponse;
import com.zenlelin.library.util.Preference;

/**
 * 检查新版本（MineAPI.getUpdate → VesionDto）；status 为 1 时提示更新，确定后由 UpdateService 下载安装，
 * isForce 为 1 时只能更新。
 */
public class UpdateUtil {

    private final Activity activity;

    public UpdateUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param showLatest 已是最新版本时是否提示
     */
    public void checkUpdate(final boolean showLatest) {
        // Read once here and captured by both callbacks, so the dialog uses the id that was sent
        // with the request.
        final long customerId = Preference.getInstance().getLong("customerId");
        MineAPI.getInstance().getUpdate(LinanUtil.getInstance(activity).getVersionName(), customerId,
                new GsonRequest.GsonListener<JsonResponse>() {
                    @Override
                    public void onSuccessResponse(JsonResponse response) {
                        VesionDto dto = response.getData(VesionDto.class);
                        // A null body or any status other than 1 counts as up to date.
                        if (dto != null && dto.getStatus() == 1) {
                            showUpdate(dto, customerId);
                        } else if (showLatest) {
                            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailResponse(JsonResponse response) {
                        if (showLatest) {
                            Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void showUpdate(final VesionDto dto, final long customerId) {
        // The reply can arrive after the activity has started finishing; in that case no dialog is
        // shown.
        if (activity.isFinishing()) {
            return;
        }
        boolean force = dto.getIsForce() == 1;
        TipsDialog dialog = force ? new TipsDialog(activity, "发现新版本", dto.getMsg(), "立即更新")
                : new TipsDialog(activity, "发现新版本", dto.getMsg(), "立即更新", "以后再说");
        // A forced update has only the update button and can't be dismissed with back or an
        // outside tap.
        dialog.setCancelable(!force);
        dialog.setDialogListener(new TipsDialog.onDialogListener() {
            @Override
            public void onOkClick() {
                Intent intent = new Intent(activity, UpdateService.class);
                intent.putExtra("url", dto.getUrl());
                // The service gets 1 when a customer id above zero is stored, 0 otherwise.
                intent.putExtra("customerInfo", customerId > 0 ? 1 : 0);
                activity.startService(intent);
            }

            @Override
            public void onCancelClick() {
            }
        });
        dialog.show();
    }
}
