/*
 * Defines a Binder IPC contract with three calls: report a music change (an optional MusicModel
 * plus a flag), read the current play position, and set it. Stub is the receiving side: onTransact
 * checks the interface token, unpacks each call's arguments from the Parcel and dispatches to the
 * subclass's own methods. Proxy is the calling side: it packs the arguments in the same order and
 * sends them with transact. asInterface returns the local Stub when caller and object share a
 * process, otherwise a Proxy. A static default implementation, shared by all proxies, takes a call
 * only when transact returns false.
 */
package com.torvolin.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.torvolin.app.model.MusicModel;

public interface MusicAidlInterface extends IInterface {

    /**
     * currentModel may be null; it travels behind a presence int, and the boolean travels as an
     * int 1 or 0.
     */
    public void onMusicChangeCallback(MusicModel currentModel, boolean music) throws RemoteException;

    public int getCurrentPlayPosition() throws RemoteException;

    public void setPlayPosition(int position) throws RemoteException;

    public static abstract class Stub extends Binder implements MusicAidlInterface {

        /**
         * Every Proxy call writes this token, and onTransact checks it with enforceInterface
         * before reading arguments, so both ends must use the same string.
         */
        private static final String DESCRIPTOR = "com.torvolin.app.MusicAidlInterface";
        /**
         * Transaction codes used by onTransact and by each Proxy transact call.
         */
        static final int TRANSACTION_getCurrentPlayPosition = 2;
        /**
         * Both ends must agree on these numbers, or onTransact dispatches a call to the wrong
         * method.
         */
        static final int TRANSACTION_onMusicChangeCallback = 1;
        static final int TRANSACTION_setPlayPosition = 3;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // hand back this instance directly instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static MusicAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A null binder gives null. A local object of the right type is returned as is, so
            // calls skip parceling entirely. Anything else is wrapped in a new Proxy.
            return (iin != null && iin instanceof MusicAidlInterface) ? (MusicAidlInterface) iin : new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes are tested in the order 1, 2, 3, then INTERFACE_TRANSACTION, which answers
            // with the descriptor. Any other code goes to Binder's default handling.
            if (code != TRANSACTION_onMusicChangeCallback) {
                if (code != TRANSACTION_getCurrentPlayPosition) {
                    if (code != TRANSACTION_setPlayPosition) {
                        if (code != IBinder.INTERFACE_TRANSACTION) {
                            return super.onTransact(code, data, reply, flags);
                        }

                        reply.writeString(DESCRIPTOR);
                        return true;
                    }

                    data.enforceInterface(DESCRIPTOR);
                    // Reads the single int that Proxy.setPlayPosition writes after the token.
                    this.setPlayPosition(data.readInt());
                    reply.writeNoException();
                    return true;
                }

                data.enforceInterface(DESCRIPTOR);
                int position = this.getCurrentPlayPosition();
                // The no-exception header must come before the int, because Proxy calls
                // readException before readInt.
                reply.writeNoException();
                reply.writeInt(position);
                return true;
            }

            data.enforceInterface(DESCRIPTOR);
            // The reads mirror Proxy.onMusicChangeCallback: a nonzero presence int means a
            // MusicModel follows, then the flag int comes last. Example: 1, model bytes, 0 gives a
            // model with false; 0, 1 gives null with true.
            MusicModel currentModel = data.readInt() != 0 ? MusicModel.CREATOR.createFromParcel(data) : null;
            this.onMusicChangeCallback(currentModel, data.readInt() != 0);
            reply.writeNoException();
            return true;
        }

        /**
         * The first non-null argument is stored and returns true. A null argument stores nothing
         * and returns false. Any call after a value is stored throws IllegalStateException.
         */
        public static boolean setDefaultImpl(MusicAidlInterface defaultImpl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (defaultImpl != null) {
                Stub.Proxy.sDefaultImpl = defaultImpl;
                return true;
            } else {
                return false;
            }
        }

        public static MusicAidlInterface getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Calling-side wrapper around a remote IBinder. Each method obtains two Parcels and
         * recycles both in finally, so they go back to the pool even when transact throws.
         */
        private static class Proxy implements MusicAidlInterface {

            private IBinder mRemote;
            /**
             * Static, so one fallback serves every Proxy in the process. It is set only through
             * Stub.setDefaultImpl.
             */
            public static MusicAidlInterface sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onMusicChangeCallback(MusicModel currentModel, boolean playStatus) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (currentModel != null) {
                        _data.writeInt(1);
                        currentModel.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    _data.writeInt(playStatus ? 1 : 0);
                    // The reply is read when transact succeeds or when no fallback is set, and
                    // readException rethrows any exception reported by the far side. Only a false
                    // transact with a fallback present routes the call to the default
                    // implementation.
                    if (
                            this.mRemote.transact(Stub.TRANSACTION_onMusicChangeCallback, _data, _reply, 0)
                                    || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().onMusicChangeCallback(currentModel, playStatus);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public int getCurrentPlayPosition() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (
                            this.mRemote.transact(Stub.TRANSACTION_getCurrentPlayPosition, _data, _reply, 0)
                                    || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // The result int follows the exception header written by onTransact.
                        _result = _reply.readInt();
                        return _result;
                    }

                    // Fallback path: the value comes from the default implementation, and nothing
                    // is read from the reply.
                    _result = Stub.getDefaultImpl().getCurrentPlayPosition();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public void setPlayPosition(int position) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The position follows the token, which is the order onTransact reads it back.
                    _data.writeInt(position);
                    if (
                            this.mRemote.transact(Stub.TRANSACTION_setPlayPosition, _data, _reply, 0)
                                    || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setPlayPosition(position);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    /**
     * No-op implementation: calls do nothing, the position is always 0, and asBinder returns null.
     * It can be passed to Stub.setDefaultImpl as the fallback.
     */
    public static class Default implements MusicAidlInterface {

        @Override
        public void onMusicChangeCallback(MusicModel currentModel, boolean playStatus) throws RemoteException {
        }

        @Override
        public int getCurrentPlayPosition() throws RemoteException {
            return 0;
        }

        @Override
        public void setPlayPosition(int position) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
