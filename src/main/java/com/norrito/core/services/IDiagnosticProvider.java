/*
 * Binder interface for fetching diagnostic packets and history page data from another process, and
 * for sending it a command value. Stub is the service side: onTransact matches the transaction
 * code, reads the arguments, calls the abstract method a subclass implements and writes the reply.
 * Proxy is the caller side: each method writes the interface token and arguments, transacts
 * synchronously, rethrows any exception the service reported, and then reads the result. Both
 * sides must agree on the code numbers and must write and read fields in the same order.
 */
package com.norrito.core.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IDiagnosticProvider extends IInterface {

	abstract class Stub extends Binder implements IDiagnosticProvider {
		/**
		 * Token written by every proxy call and checked by enforceInterface before any arguments
		 * are read, so both sides must use the same string.
		 */
		private static final String DESCRIPTOR = "com.norrito.core.services.IDiagnosticProvider";

		/**
		 * Codes are offsets from FIRST_CALL_TRANSACTION, and callers that use other values will
		 * reach the wrong method.
		 */
		static final int TRANSACTION_getLog = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_getLastMultiStatus = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_getLastDescPacket = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_getLastStatusPacket = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_getPages = (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_getPage = (IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_send = (IBinder.FIRST_CALL_TRANSACTION + 6);

		/**
		 * Registers this object under DESCRIPTOR so queryLocalInterface can hand it to callers in
		 * the same process.
		 */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder, the object itself when the binder lives in this process,
		 * and otherwise a Proxy that marshals each call.
		 */
		public static IDiagnosticProvider asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IDiagnosticProvider))) {
				return ((IDiagnosticProvider) iin);
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply,
								  int flags) throws RemoteException {
			switch (code) {
				// Answers the framework's descriptor query with this interface's token.
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_getLog: {
					data.enforceInterface(DESCRIPTOR);
					// The output array travels as a size only: a negative size means null;
					// otherwise an empty array of that length is allocated here for the
					// implementation to fill.
					int size = data.readInt();
					DiagnosticPacket[] m_list;
					if (size < 0)
						m_list = null;
					else
						m_list = new DiagnosticPacket[size];
					long filter_ts = data.readLong();
					
					// The int result is written before the array, in the same order that
					// Proxy.getLog reads them.
					int resp = this.getLog(m_list, filter_ts);
					reply.writeNoException();
					reply.writeInt(resp);
					reply.writeTypedArray(m_list, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					return true;
				}
				case TRANSACTION_getLastMultiStatus: {
					data.enforceInterface(DESCRIPTOR);
					DiagnosticPacket m_list = this.getLastMultiStatus();
					reply.writeNoException();
					if (m_list != null) {
						// A leading 1 or 0 tells the proxy whether a packet follows, so a null
						// result survives the call; the other single-packet getters use the same
						// flag.
						reply.writeInt(1);
						m_list.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					} else {
						reply.writeInt(0);
					}
					return true;
				}
				case TRANSACTION_getLastDescPacket: {
					data.enforceInterface(DESCRIPTOR);
					DiagnosticPacket m_list = this.getLastDescPacket();
					reply.writeNoException();
					if (m_list != null) {
						reply.writeInt(1);
						m_list.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					} else {
						reply.writeInt(0);
					}
					return true;
				}
				case TRANSACTION_getLastStatusPacket: {
					data.enforceInterface(DESCRIPTOR);
					DiagnosticPacket m_list = this.getLastStatusPacket();
					reply.writeNoException();
					if (m_list != null) {
						reply.writeInt(1);
						m_list.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					} else {
						reply.writeInt(0);
					}
					return true;
				}
				case TRANSACTION_getPages: {
					data.enforceInterface(DESCRIPTOR);
					int[] m_list = this.getPages();
					reply.writeNoException();
					// writeIntArray sends the length along with the values, so the proxy can
					// rebuild the array with createIntArray.
					reply.writeIntArray(m_list);
					return true;
				}
				case TRANSACTION_getPage: {
					data.enforceInterface(DESCRIPTOR);
					int page_num = data.readInt();
					DiagnosticPacket[] m_list = this.getPage(page_num);
					reply.writeNoException();
					reply.writeTypedArray(m_list, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					return true;
				}
				case TRANSACTION_send: {
					data.enforceInterface(DESCRIPTOR);
					int flags1 = data.readInt();
					// send returns nothing, but writeNoException still follows so that the proxy's
					// readException finds a status.
					this.send(flags1);
					reply.writeNoException();
					return true;
				}
			}
			// Unknown codes fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Holds only the remote binder and keeps no other state between calls.
		 */
		private static class Proxy implements IDiagnosticProvider {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public int getLog(DiagnosticPacket[] m_list, long filter_ts) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Sends -1 for a null array, which the service turns back into null, and
					// otherwise only the length; the array's contents are not sent.
					if (m_list == null) {
						_data.writeInt(-1);
					} else {
						_data.writeInt(m_list.length);
					}

					_data.writeLong(filter_ts);
					mRemote.transact(TRANSACTION_getLog, _data, _reply, 0);
					_reply.readException();

					_result = _reply.readInt();
					// Fills the caller's own array in place from the reply, so packets come back
					// through the argument while the count-like int is returned.
					_reply.readTypedArray(m_list, DiagnosticPacket.CREATOR);
				} finally {
					// Parcels are recycled in finally so they go back to the pool even when
					// transact or readException throws.
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public DiagnosticPacket getLastMultiStatus() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				DiagnosticPacket _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getLastMultiStatus, _data, _reply, 0);
					_reply.readException();
					// Zero means the service returned null.
					int indicator = _reply.readInt();
					if (indicator != 0) {
						_result = DiagnosticPacket.CREATOR.createFromParcel(_reply);
					} else {
						_result = null;
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public DiagnosticPacket getLastDescPacket() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				DiagnosticPacket _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getLastDescPacket, _data, _reply, 0);
					_reply.readException();
					int indicator = _reply.readInt();
					if (indicator != 0) {
						_result = DiagnosticPacket.CREATOR.createFromParcel(_reply);
					} else {
						_result = null;
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public DiagnosticPacket getLastStatusPacket() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				DiagnosticPacket _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getLastStatusPacket, _data, _reply, 0);
					_reply.readException();
					int indicator = _reply.readInt();
					if (indicator != 0) {
						_result = DiagnosticPacket.CREATOR.createFromParcel(_reply);
					} else {
						_result = null;
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int[] getPages() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int[] _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getPages, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createIntArray();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public DiagnosticPacket[] getPage(int page_num) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				DiagnosticPacket[] _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(page_num);
					mRemote.transact(TRANSACTION_getPage, _data, _reply, 0);
					_reply.readException();
					// Builds a new packet array through DiagnosticPacket.CREATOR.
					_result = _reply.createTypedArray(DiagnosticPacket.CREATOR);
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void send(int flags) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// flags is the only argument, and the reply carries just the exception status.
					_data.writeInt(flags);
					mRemote.transact(TRANSACTION_send, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

			}

		}
	}

	/**
	 * Operations a Stub subclass implements and a Proxy forwards; each one can throw
	 * RemoteException when the remote call fails.
	 */
	DiagnosticPacket getLastMultiStatus() throws RemoteException;

	DiagnosticPacket getLastDescPacket() throws RemoteException;

	DiagnosticPacket getLastStatusPacket() throws RemoteException;

	/**
	 * The service fills out_pkts, whose length bounds how many packets can come back; a null array
	 * reaches the service as null.
	 */
	int getLog(DiagnosticPacket[] out_pkts, long filter_ts) throws RemoteException;

	int[] getPages() throws RemoteException;

	DiagnosticPacket[] getPage(int page_num) throws RemoteException;

	void send(int flags) throws RemoteException;

}
