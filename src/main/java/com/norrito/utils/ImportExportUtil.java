package com.norrito.utils;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.norrito.R;
import com.norrito.controller.activities.configuration.inputoutput.InputOutputConfigurationActivity;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.exception.WrongPinException;
import com.norrito.utils.rx.NullObject;
import com.norrito.view.FilePickerDialogSecured;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;

import javax.inject.Inject;

import pl.obdafen.cpxlib.controllers.ConfigurationController;
import pl.obdafen.cpxlib.memory.EmiFormat;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.ConfigurationModel;
import pl.obdafen.cpxlib.users.UserData;

public class ImportExportUtil extends ContextWrapper {

	private Activity activity;

	private static final String EXTENTION = "emi";

	@BindString(R.string.select_folder)
	protected String selectFolder;

    @BindString(R.string.select_file)
    protected String selectFile;

	@Inject
	protected ConfigurationManager configurationManager;

	@Inject
	protected FileLoader fileLoader;

	@Inject
	protected DateUtil dateUtil;

	@Inject
	protected ViewUtil viewUtil;

	@Inject
	protected FirmwareStorageUtil firmwareStorageUtil;

	@Inject
	protected ConfigurationStorageUtil configurationStorageUtil;

	public ImportExportUtil(Activity base) {
		super(base);
		activity = base;
		ButterKnife.bind(this, base);

		final AvaApplication avaApplication = AvaApplication.getAvaApplication(this);
		avaApplication.getSingleComponent().inject(ImportExportUtil.this);
	}

	/**
	 * Displays a folder picker and saves configuration to the selected directory.
	 */
	public Observable<Object> exportConfiguration(final ConfigurationManager configurationManager) {
		return Observable.create(emitter -> {
			try {
				exportData(configurationManager, emitter);
			} catch (Exception e) {
				emitter.onError(e);
			}
		});
	}

	/**
	 * Exports configuration to a given directory.
	 * @param configurationManager manger with configuration to be stored
	 * @param folder to be used for storage
	 * @return an observable
	 */
	public Observable<Object> exportConfiguration(final ConfigurationManager configurationManager, String folder) {
		return Observable.create(emitter -> {
			try {
				saveConfiguration(folder, emitter, configurationManager);
			} catch (Exception e) {
				emitter.onError(e);
			}
		});
	}

	/**
	 * Displays a dialog to select a folder and emits the selected path.
	 * Completes when the dialog is cancelled.
	 */
	public Observable<String> getFolderToSave() {
		return Observable.create(emitter -> {
			DialogProperties properties = new DialogProperties();
			properties.selection_mode = DialogConfigs.SINGLE_MODE;
			properties.selection_type = DialogConfigs.DIR_SELECT;
			properties.root = getFileBrower();
			properties.error_dir = new File("/mnt");
			properties.extensions = null;
			FilePickerDialogSecured dialog = new FilePickerDialogSecured(activity, properties);
			dialog.setTitle(selectFolder);
			dialog.setDialogSelectionListener(dirs -> emitter.onNext(dirs[0]));
			dialog.setOnCancelListener(dialogInterface -> emitter.onComplete());
			dialog.show();
		});
	}

	/**
	 * Displays a dialog to select a folder and emits the selected path.
	 * Completes without a value when the dialog is cancelled.
	 */
	public Maybe<String> getFolderToSaveMaybe() {
		return Maybe.create(emitter -> {
			DialogProperties properties = new DialogProperties();
			properties.selection_mode = DialogConfigs.SINGLE_MODE;
			properties.selection_type = DialogConfigs.DIR_SELECT;
			properties.root = getFileBrower();
			properties.error_dir = new File("/mnt");
			properties.extensions = null;
			FilePickerDialogSecured dialog = new FilePickerDialogSecured(activity, properties);
			dialog.setTitle(selectFolder);
			dialog.setDialogSelectionListener(dirs -> emitter.onSuccess(dirs[0]));
			dialog.setOnCancelListener(dialogInterface -> emitter.onComplete());
			dialog.show();
		});
	}

	/**
	 * Saves configuration using folder given
	 * @param folder folder to be used as a storage
	 * @param emitter emitter to be notified wheneever the storing ends
	 * @param configurationManager manager providing the configuration to be stored
	 */
	public void saveConfiguration(final String folder, final ObservableEmitter<? super Object> emitter, final ConfigurationManager configurationManager) {
		try {
            final byte[] data = Memory.getFileData(configurationManager.getConfiguration(),configurationManager.getDeviceType());
            String fileToSave = folder + "/" + createExportFileName(configurationManager);

            fileLoader
                    .saveFile(fileToSave, data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .concatWith(fileLoader.scanFile(activity, fileToSave))
                    .subscribe(nullObject -> {
                        emitter.onNext(NullObject.instance());
                    }, exception -> {
                        emitter.onError(exception);
                    });
		} catch (Exception e) {
			emitter.onError(e);
		}
	}

    /**
     * Displays a dialog to select a folder.
     * Saves a file basing on a selected folder.
     * @param configurationManager manager being a source for generated file
     * @param emitter
     */
	private void exportData(final ConfigurationManager configurationManager, ObservableEmitter<? super Object> emitter) {
		DialogProperties properties = new DialogProperties();
		properties.selection_mode = DialogConfigs.SINGLE_MODE;
		properties.selection_type = DialogConfigs.DIR_SELECT;
		properties.root = getFileBrower();
		properties.error_dir = new File("/mnt");
		properties.extensions = null;
		FilePickerDialogSecured dialog = new FilePickerDialogSecured(activity, properties);
        dialog.setTitle(selectFolder);
		dialog.setDialogSelectionListener(dir -> {
            onFolderSelected(dir, emitter, configurationManager);
        });
		dialog.show();
	}

    /**
     * Saves the configuration file into the first selected folder.
     * @param dir
     * @param emitter
     * @param configurationManager
     */
    private void onFolderSelected(String[] dir, ObservableEmitter<? super Object> emitter, ConfigurationManager configurationManager) {
        if (dir == null || dir.length == 0) {
            emitter.onError(new Throwable(getString(R.string.no_such_file_or_folder_error)));
        } else {
            try {
                byte[] data = Memory.getFileData(configurationManager.getConfiguration(),configurationManager.getDeviceType());

                String fileName = createExportFileName(configurationManager);
                String fileToSave = dir[0] + "/" + fileName;

                fileLoader
                        .saveFile(fileToSave, data)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .concatWith(fileLoader.scanFile(activity, fileToSave))
                        .subscribe(nullObject -> {
                                emitter.onNext(NullObject.instance());
                        }, exception -> {
                                emitter.onError(exception);
                        });
            } catch (Exception e) {
                emitter.onError(e);
            }
        }
    }

	private static File getFileBrower() {
		final File sdCard = new File("/sdcard");
		return sdCard.exists() ? sdCard : new File("/");
	}

	private String createExportFileName(final ConfigurationManager configurationManager) {
		String filename = configurationManager.getConfigurationName() + "_";
		filename += dateUtil.parseFileDate(Calendar.getInstance().getTimeInMillis());
		filename += "." + EXTENTION;
		return filename;
	}

    /**
     * Imports configuration from file(s)
     */
    public Observable importConfiguration() {
		return importFiles(new String[]{"emi", "cmi"}, FileType.CONFIG);
 	}

    /**
     * Imports firmware
     */
    public Observable importFirmware() {
		return importFiles(new String[]{"efi", "efi2"}, FileType.FIRMWARE);
	}

    public Observable<Object> importConfiguration(Observer<Throwable> errorSubscriber) {
		return importFiles(new String[]{"emi", "cmi"}, FileType.CONFIG, errorSubscriber);
 	}

    /**
     * Imports files using a file picker dialog.
     * @param extensions extensions that can be selected
     * @param type type of the file
     * @return file selected
     */
    private Observable importFiles(final String[] extensions, FileType type, Observer<Throwable> errorSubscriber) {
		return Observable.create(emitter -> {
			DialogProperties properties = new DialogProperties();
			properties.selection_mode = DialogConfigs.MULTI_MODE;
			properties.selection_type = DialogConfigs.FILE_SELECT;
			properties.root = getFileBrower();
			properties.error_dir = new File("/mnt");
			properties.extensions = extensions;
			FilePickerDialogSecured dialog = new FilePickerDialogSecured(activity, properties);
			dialog.setTitle(selectFile);
			dialog.setDialogSelectionListener(files -> {
                onFilesSelected(files, emitter, type, errorSubscriber);
            });
			dialog.show();
		});
	}

    public Maybe<Pair<EventTypeText, String>> dialogForExportFile(Activity act) {
        return Maybe.create(emitter -> {
             viewUtil.createSelectFileTypeDialog(act)
                    .subscribe(eventTypeText -> {
                        // success
                        getFolderToSaveMaybe()
                                .subscribe(destination -> {
                                    // success
                                    emitter.onSuccess(new Pair<EventTypeText, String>(eventTypeText, destination));
                                }, throwable -> {
                                    // error and complete are redirected
                                    emitter.onError(throwable);
                                }, () -> {
                                    emitter.onComplete();
                                });
                    }, throwable -> {
                        // error and complete are redirected
                        emitter.onError(throwable);
                    }, () ->{
                        emitter.onComplete();
                    });
        });
    }

    /**
     * Imports files using a file picker dialog.
     * @param extensions extensions that can be selected
     * @param type type of the file
     * @return file selected
     */
    private Observable importFiles(final String[] extensions, FileType type) {
		return importFiles(extensions, type, null);
	}

    /**
     * Imports a file using a uri given.
     * @param file a file to be loaded
     * @return an observable
     */
    public Observable<Object> importConfiguration(Uri file) {
        return Observable.create(emitter -> {
            onFilesSelected(file, emitter, FileType.CONFIG);
        });
    }

    /**
     * Imports a firmware using a uri given.
     * @param file a file to be loaded
     * @return an observable
     */
    public Observable importFirmware(Uri file) {
        return Observable.create(emitter -> {
            onFilesSelected(file, emitter, FileType.FIRMWARE);
        });
    }

    /**
     * Emits notifications about file(s) loaded.
     * Loads a file defined by an arrray of strigns given and notifies an emitter given that one or all files loaded.
     * @param files path to the files
     * @param emitter emitter notified that some file was loaded
     */
    private void onFilesSelected(String[] files, ObservableEmitter<? super Object> emitter, FileType type, Observer<Throwable> errorSubscriber) {
		if (files == null || files.length == 0) {
			emitter.onError(new Throwable(getString(R.string.no_such_file_error)));
		} else {
            Observable<Observable<Pair<String, byte[]>>> map = Observable.fromArray(files)
                    .map(filePath -> {
                        return fileLoader.loadFile(filePath);
                    });
            Observable.concat(map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new FileLoadedSubscriber(emitter, type, errorSubscriber));
		}
	}

    /**
     * Emits notification that a file has been loaded.
     * Loads a file defined by uri given and emits the loaded status.
     * @param filePath uri of a file
     * @param emitter emitter to be used for notifications
     * @param type type of the file
     */
    private void onFilesSelected(Uri filePath, ObservableEmitter<? super Object> emitter, FileType type) {
        fileLoader.loadFile(filePath)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(file -> onFileLoaded(file, emitter, type, filePath.getPath()),
                        exception -> emitter.onError(exception));
    }

    /**
     * Proceeds a file after it got loaded.
     * If this file is a configuration file, displays a dialog to input access pin.
     * If his file is a firmware, it stores it through the firmware storage.
     * @param file file contents
     * @param emitter emitter to be used for notifications
     * @param type type of the file
     * @param filePath path of the file loaded by @link FileLoader
     */
	private void onFileLoaded(byte[] file, ObservableEmitter<? super Object> emitter, FileType type, String filePath) {
		switch (type) {
			case CONFIG:
                String filePathName = filePath
                        .substring(filePath.lastIndexOf("/") + 1)
                        .replaceFirst(
                        "[.][^.]+$", "");
                viewUtil.createInputDialog(
                        activity,
                        R.string.insert_pin,
                        R.layout.dialog_pin_input,
                        R.string.ok)
                        .subscribe(pin -> {
                           onPinAddedInputName(activity, pin, file, emitter, filePathName);
                        }, exception -> {
                            emitter.onError(exception);
                        }, () -> {
                            emitter.onComplete();
                        });
			    break;
			case FIRMWARE:
                try {
                    String name = filePath.substring(filePath.lastIndexOf("/") + 1);
                    firmwareStorageUtil.saveFirmware(name, file)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(nullObject -> {
                                emitter.onNext(NullObject.instance());
                                emitter.onComplete();
                            }, exception -> {
                                emitter.onError((Throwable) exception);
                            });
                } catch (Exception e) {
                    emitter.onError(e);
                }
                break;
		}
	}

    /**
     * Sets up configuration upon adding a pin.
     *
     */
    private void onPinAddedInputName(Activity activity, String pin, byte[] file, ObservableEmitter<? super Object> emitter, String filePathName) {
        try {
            Memory memory = EmiFormat.parseMapObjectBase(filePathName, file);
            if (memory == null) {
                memory = new Memory();
                memory.setBlockBuffer(file);
                memory.setUsersData(new UserData(null));
                memory.getUsersData().setUsers(UserData.DEFAULT_USERS);
            }
            memory.splitFileMemoryMap();
            ConfigurationModel configuration = new ConfigurationModel(memory.getDeviceType());
            new ConfigurationController(configuration).LoadConfiguration(memory);

            boolean matchesServiceCode = pin.equals(memory.getStr8Params().getServiceCode());
            boolean matchesInstallerCode = pin.equals(memory.getStr8Params().getInstallerCode());

            if (!(matchesServiceCode || matchesInstallerCode)) {
                emitter.onError(new WrongPinException(getString(R.string.invalid_pin_error)));
            } else {
                final boolean isRestrictedMode = pin.equals(memory.getStr8Params().getInstallerCode());
                configuration.setRestrictedUser(isRestrictedMode);

                viewUtil.createInputDialogWithIcon(activity, R.string.configuration_name, configurationStorageUtil.findFreeName(filePathName))
                        .subscribe(configurationNameAndIcon -> {
                            try {
                                proceedWithDataImport(configuration, emitter, configurationNameAndIcon.first, configurationNameAndIcon.second.getImageName());
                            } catch (Exception e) {
                                emitter.onError(e);
                            }
                        }, throwable -> {
                            emitter.onError(throwable);
                        }, () -> {
                            emitter.onComplete();
                        });
            }
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

	private void proceedWithDataImport(ConfigurationModel configuration, ObservableEmitter<? super Object> emitter, String configurationName, final String iconName) {
		try {
			importConfiguration(configuration);
			saveConfigurationToStorage(configuration, emitter, configurationName, iconName);
		} catch (Exception e) {
			e.printStackTrace();
			emitter.onError(e);
		}
	}

    /**
     * Saves configuration to storage given; the emitter then gets the result.
     * @param configuration
     * @param emitter
     * @param configurationName
     */
    private void saveConfigurationToStorage(ConfigurationModel configuration, ObservableEmitter<? super Object> emitter,
                                            String configurationName, final String iconName) {
        configurationManager.setConfiguration(configuration);
        configurationManager.setConfigurationName(configurationName);
        configurationManager.setConfigurationIcon(iconName);
        configurationStorageUtil.saveConfiguration(configurationManager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nullObject -> {
                    emitter.onNext(NullObject.instance());
                    emitter.onComplete();
                }, exception -> {
                    emitter.onError((Throwable) exception);
                });
    }

    /**
     * Stores configuration imported as a business model.
     * @param configuration configuration loaded as a business model
     * @throws Exception
     */
    private void importConfiguration(ConfigurationModel configuration) throws Exception {
        configurationManager.setConfiguration(configuration);
        configurationManager.setId(null);
        configurationManager.setDeviceType(configuration.getDeviceType());
        configurationManager.setConfigurationName(configuration.getDeviceType().getDeviceName());
    }

	private void openConfigurationActivity() {
		Intent in = new Intent(this, InputOutputConfigurationActivity.class);
		in.putExtra("OpenDrawerExtra", true);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(in);
	}

	enum FileType {
		CONFIG,
		FIRMWARE
	}

	/**
	 * Emits notifications about file(s) loaded.
     * Chains the handling of every loaded file into one observable and forwards its events to the UI emitter.
	 */
	private class FileLoadedSubscriber implements Observer<Pair<String, byte[]>> {
		private final ObservableEmitter<? super Object> uISubscriber;
		private final FileType fileType;
        private final Observer<Throwable> errorSubscriber;
		Observable<Object> mainObservable;

		public FileLoadedSubscriber(ObservableEmitter<? super Object> uISubscriber, FileType fileType, Observer<Throwable> errorSubscriber) {
			this.uISubscriber = uISubscriber;
			this.fileType = fileType;
            this.errorSubscriber = errorSubscriber;
			mainObservable = null;
		}

		@Override
		public void onSubscribe(Disposable d) {
		   // nop
		}

		@Override
		public void onNext(Pair<String, byte[]> fileAndPath) {
			mainObservable = onFileLoadedObservable(fileAndPath.second, fileType, fileAndPath.first);
		}

		@Override
		public void onError(Throwable e) {
			uISubscriber.onError(e);
		}

		@Override
		public void onComplete() {
			mainObservable.subscribe(nullObject -> {
						uISubscriber.onNext(nullObject);
					}, exception -> {
						uISubscriber.onError(exception);
					},
					() -> {
						uISubscriber.onComplete();
					});
		}

        /**
         * Calls observable supposed to handle a new file loaded.
         * If the main observable is not instantiated, this one will replace it.
         * @param file
         * @param type
         * @param filePath
         * @return
         */
		private Observable<Object> onFileLoadedObservable(byte[] file, FileType type, String filePath) {
			Observable firstObservable = null;
			switch (type) {
				case CONFIG:
					firstObservable = Observable.create(emitter -> {
                       createDialog(file, filePath, emitter);
                    });
					break;
				case FIRMWARE:
                    try {
                        String name = filePath.substring(filePath.lastIndexOf("/") + 1);
                        firstObservable = firmwareStorageUtil.saveFirmware(name, file)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io());
                    } catch (Exception e) {
                        uISubscriber.onError(e);
                    }
					break;
			}
			if (mainObservable == null) {
				mainObservable = firstObservable;
			} else {
				mainObservable = mainObservable.concatWith(firstObservable);
			}
			return mainObservable;
		}

        /**
         * Creates a dialog to submit users pin to a file loaded last.
         * @param file
         * @param filePath
         * @param emitter
         */
        private void createDialog(final byte[] file, String filePath, ObservableEmitter<? super Object> emitter) {
            final String filePathName = filePath
                    .substring(filePath.lastIndexOf("/") + 1)
                    .replaceFirst(
                            "[.][^.]+$", "");

            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            View view = layoutInflater.inflate(R.layout.dialog_pin_input_file_name, null);
            view.setTag(filePath);
            TextView label = view.findViewById(R.id.label);
            label.setText(activity.getString(R.string.file) + " " + filePath.substring(filePath.lastIndexOf("/") + 1));

            String title = activity.getString(R.string.insert_pin);
            createInput(file, emitter, filePathName, view, title);
        }

        /**
         * Creates input for a dialog.
         * @param file
         * @param emitter
         * @param filePathName
         * @param view
         * @param title
         */
        private void createInput(byte[] file, ObservableEmitter<? super Object> emitter, String filePathName, View view, String title) {
            Observable.create(enterPinEmitter -> {
                viewUtil.createInputDialog(activity,
                        title,
                        view,
                        R.string.ok)
                        .subscribe(pin -> {
                            onPinAddedInputName(activity, pin, file, enterPinEmitter, filePathName);
                        }, exception -> {
                            // nop
                        }, () -> {
                            emitter.onComplete();
                        });
            })
                    .subscribe(enterPinEmitter -> {
                        emitter.onNext(enterPinEmitter);
                    }, exception -> {
                        if (exception instanceof WrongPinException) {
                            errorSubscriber.onNext(exception);
                            createDialog(file, (String) view.getTag(), emitter);
                        } else {
                            errorSubscriber.onNext(exception);
                            emitter.onComplete();
                        }
                    }, () -> {
                        emitter.onComplete();
                    });
        }
    }
}
