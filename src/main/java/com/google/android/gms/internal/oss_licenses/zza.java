/*
 * Wraps a remote IBinder together with the interface descriptor that stamps outgoing request
 * parcels.
 */
package com.google.android.gms.internal.oss_licenses;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {
    private final IBinder zza;
    private final String zzb_3;

    public zza(IBinder remote, String descriptor) {
        this.zza = remote;
        this.zzb_3 = descriptor;
    }

    public final Parcel zza() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.zzb_3);
        return parcel;
    }

    /**
     * Sends the request synchronously, after which readException rethrows any exception the remote
     * side reported. The request is recycled on every exit; the response is recycled here only on
     * a RuntimeException and is otherwise left for the caller to recycle.
     */
    public final Parcel zza(int method, Parcel request) throws RemoteException {
        Parcel response = Parcel.obtain();
        try {
            this.zza.transact(method, request, response, 0);
            response.readException();
        } catch (RuntimeException error) {
            response.recycle();
            throw error;
        } finally {
            request.recycle();
        }
        return response;
    }

    @Override
    public IBinder asBinder() {
        return this.zza;
    }
}
