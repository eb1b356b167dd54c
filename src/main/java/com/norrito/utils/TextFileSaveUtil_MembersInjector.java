/*
 * Fills the four protected @Inject fields of a TextFileSaveUtil from Dagger providers. The
 * providers are kept from construction. injectMembers asks each one for a value and assigns it
 * through a static setter, and each setter can also be called alone. Sharing the package is what
 * lets these setters write the protected fields directly.
 */
package com.norrito.utils;

import com.norrito.core.managers.DiagnosticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextFileSaveUtil_MembersInjector
    implements MembersInjector<TextFileSaveUtil> {
  /**
   * Each injection calls get() again; whether that returns a shared or a new object depends on how
   * the component binds the type.
   */
  private final Provider<FileLoader> fileLoaderProvider;

  private final Provider<DateUtil> dateUtilProvider;

  private final Provider<ViewUtil> viewUtilProvider;

  private final Provider<DiagnosticsManager> diagnosticsManagerProvider;

  public TextFileSaveUtil_MembersInjector(
      Provider<FileLoader> fileLoaderProvider,
      Provider<DateUtil> dateUtilProvider,
      Provider<ViewUtil> viewUtilProvider,
      Provider<DiagnosticsManager> diagnosticsManagerProvider) {
    this.fileLoaderProvider = fileLoaderProvider;
    this.dateUtilProvider = dateUtilProvider;
    this.viewUtilProvider = viewUtilProvider;
    this.diagnosticsManagerProvider = diagnosticsManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, used when building the component.
   */
  public static MembersInjector<TextFileSaveUtil> create(
      Provider<FileLoader> fileLoaderProvider,
      Provider<DateUtil> dateUtilProvider,
      Provider<ViewUtil> viewUtilProvider,
      Provider<DiagnosticsManager> diagnosticsManagerProvider) {
    return new TextFileSaveUtil_MembersInjector(
        fileLoaderProvider, dateUtilProvider, viewUtilProvider, diagnosticsManagerProvider);
  }

  @Override
  public void injectMembers(TextFileSaveUtil instance) {
    // Fields are set in this order; if a provider throws, the fields after it stay unset.
    injectFileLoader(instance, fileLoaderProvider.get());
    injectDateUtil(instance, dateUtilProvider.get());
    injectViewUtil(instance, viewUtilProvider.get());
    injectDiagnosticsManager(instance, diagnosticsManagerProvider.get());
  }

  public static void injectFileLoader(TextFileSaveUtil instance, FileLoader fileLoader) {
    // Direct field assignment with no null check, so a null argument leaves the field null.
    instance.fileLoader = fileLoader;
  }

  public static void injectDateUtil(TextFileSaveUtil instance, DateUtil dateUtil) {
    instance.dateUtil = dateUtil;
  }

  public static void injectViewUtil(TextFileSaveUtil instance, ViewUtil viewUtil) {
    instance.viewUtil = viewUtil;
  }

  public static void injectDiagnosticsManager(
      TextFileSaveUtil instance, DiagnosticsManager diagnosticsManager) {
    instance.diagnosticsManager = diagnosticsManager;
  }
}
