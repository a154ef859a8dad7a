/*
 * Looks up the install referrer through the Install Referrer client library and hands it to a
 * SelectionCallback. onServiceReady opens a fresh client connection. When setup finishes with OK,
 * the referrer string is read and the connection closed, and any other response code reports null
 * instead. The remote read and the closing happen in fetchReferrer, which the anonymous listener
 * reaches through the static readReferrer.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;
import android.os.RemoteException;

import app.tracking.ServiceListener;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.torlera.core.services.SelectionCallback;

/**
 * Fetcher for the app referrer
 *
 * @see ReferrerDetails
 */

public class InstallReferrerFetcher implements ServiceListener {
    private final Context context;

    public InstallReferrerFetcher(Context context) {
        this.context = context;
    }

    @Override
    public void onServiceReady(SelectionCallback callback) {
        InstallReferrerClient mReferrerClient = InstallReferrerClient.newBuilder(context).build();
        mReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // On OK the callback receives the referrer URL, or null if the remote read
                        // fails.
                        callback.onSelected(readReferrer(InstallReferrerFetcher.this, mReferrerClient));
                        break;
                    default:
                        callback.onSelected(null);
                }
            }
            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });
    }

    /**
     * Static bridge that lets the anonymous listener call the private fetchReferrer on the given
     * instance.
     */
    static String readReferrer(InstallReferrerFetcher instance, InstallReferrerClient mReferrerClient) {
        return instance.fetchReferrer(mReferrerClient);
    }

    private String fetchReferrer(InstallReferrerClient mReferrerClient) {
        ReferrerDetails response;
        try {
            // A RemoteException here closes the connection before null is returned, so a failed
            // read does not leave the client connected.
            response = mReferrerClient.getInstallReferrer();
        } catch (RemoteException e) {
            mReferrerClient.endConnection();
            e.printStackTrace();
            return null;
        }

        String referrerUrl = response.getInstallReferrer();
        mReferrerClient.endConnection();
        return referrerUrl;
    }
}
