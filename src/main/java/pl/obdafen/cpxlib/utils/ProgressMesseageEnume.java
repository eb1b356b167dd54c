/*
 * Stages a long task can report, with NONE when no stage applies.
 */
package pl.obdafen.cpxlib.utils;

public enum ProgressMesseageEnume {
    NONE,
    progress_reading_devinfo,
    progress_loading_memmap,
    progress_reading_add_data,
    progress_upload_memmap
}
