/*
 * Reacts to download-completion broadcasts for one tracked download. On success it opens the
 * downloaded file with its media type; on failure it shows a translated error toast. The id to
 * watch must be set with setDownloadId before the broadcast arrives.
 */
package com.welsaza.android.wuerth.wuerthapp.helper;

import app.support.LocalizedStrings;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import helpers.ToastHelper;

import app.ui.DownloadHelper;

public class DownloadBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Starts at -2, which differs from the -1 used when the intent lacks an id, so a broadcast
	 * without an id never matches.
	 */
	private long downloadId = -2;

	public void setDownloadId(long downloadId) {
		this.downloadId = downloadId;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ToastHelper.reset();

		long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

		// Broadcasts for other downloads are ignored.
		if (referenceId == downloadId) {
			DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(referenceId);
			final Cursor dmCursor = dm.query(query);

			if (dmCursor != null) {
				boolean hasRow = dmCursor.moveToFirst();
				int columnIndex = dmCursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
				// hasRow is tested before the status is read, so an empty cursor is never read.
				// Other statuses, such as pending or running, do nothing.
				if(hasRow && DownloadManager.STATUS_SUCCESSFUL == dmCursor.getInt(columnIndex)) {
					String mimetype = dmCursor.getString(dmCursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
					Uri uri = dm.getUriForDownloadedFile(referenceId);

					DownloadHelper.openFile(context, uri, mimetype);
				} else if (hasRow && DownloadManager.STATUS_FAILED == dmCursor.getInt(columnIndex)) {
					Toast.makeText(context, LocalizedStrings.translateOrKey("error_downloading_asset"), Toast.LENGTH_SHORT).show();
				}
				// Every cursor that was obtained is closed here, whatever its status.
				dmCursor.close();
			}
		}
	}
}
