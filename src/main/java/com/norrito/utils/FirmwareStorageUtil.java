/*
 * Stores and loads firmware images in the local database as two linked rows: a FirmwareTitle with
 * the file name, and a FirmwareFile holding the bytes under the same id. Both methods return
 * Observables created lazily, so the database work runs only when they are subscribed. The
 * injected databaseUtil is set in the constructor and must be present by then.
 */
package com.norrito.utils;

import android.content.Context;

import com.norrito.core.application.AvaApplication;
import com.norrito.core.database.DatabaseUtil;
import com.norrito.model.greendao.DaoSession;
import com.norrito.model.greendao.FirmwareFile;
import com.norrito.model.greendao.FirmwareFileDao;
import com.norrito.model.greendao.FirmwareTitle;
import com.norrito.model.greendao.FirmwareTitleDao;
import com.norrito.utils.rx.NullObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

import javax.inject.Inject;

public class FirmwareStorageUtil {
    private final Context base;

    public FirmwareStorageUtil(Context base) {
        this.base = base;
        // Sets databaseUtil through the application's component. Without this, both observables
        // would fail on subscribe.
        AvaApplication.getAvaApplication(base).getSingleComponent().inject(this);
    }

    @Inject
    protected DatabaseUtil databaseUtil;

    /**
     * Looks up the file row whose id equals the title's id. It emits the first match and
     * completes, or completes with no item when none exists.
     */
    public Observable<FirmwareFile> loadFirmware(FirmwareTitle title) {
        return Observable.create((ObservableEmitter<FirmwareFile> uriObservableEmitter) -> {
            List<FirmwareFile> firmwareFiles =
                    databaseUtil.getSession().getFirmwareFileDao().queryBuilder().where(FirmwareFileDao.Properties.Id.eq(title.getId())).list();
            FirmwareFile firmwareFile = null;
            if (firmwareFiles != null && !firmwareFiles.isEmpty()) {
                firmwareFile = firmwareFiles.get(0);
            }
            if (firmwareFile == null) {
                uriObservableEmitter.onComplete();
                return;
            }
            uriObservableEmitter.onNext(firmwareFile);
            uriObservableEmitter.onComplete();
        });
    }

    /**
     * The title row is inserted first so that its id can be read back and reused as the file row's
     * id, which is the link loadFirmware matches on. A single NullObject is emitted to signal
     * success. With Observable.create, an exception thrown inside is delivered as onError.
     */
    public Observable saveFirmware(String fileName, byte[] fileContent) {
        return Observable.create(uriObservableEmitter -> {
            DaoSession session = databaseUtil.getSession();

            FirmwareTitleDao titleDao = session.getFirmwareTitleDao();
            FirmwareTitle firmwareTitle = new FirmwareTitle();
            firmwareTitle.setTitle(fileName);
            titleDao.insertOrReplace(firmwareTitle);

            FirmwareFileDao firmwareFileDao = session.getFirmwareFileDao();

            FirmwareFile firmwareFile = new FirmwareFile();
            firmwareFile.setId(firmwareTitle.getId());
            firmwareFile.setFileContent(fileContent);
            firmwareFileDao.insertOrReplace(firmwareFile);
            uriObservableEmitter.onNext(NullObject.instance());
            uriObservableEmitter.onComplete();
        });
    }

}
