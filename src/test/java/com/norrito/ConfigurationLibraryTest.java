/*
 * Runs the configuration library under Robolectric. An editor from Installation saves
 * configurations through a name and icon dialog. LibraryActivity then opens LibraryConfigActivity,
 * whose swipe menu list is checked, opened, multi-selected, exported to a temporary folder,
 * deleted and imported again. The helpers search dialog view trees, answer dialogs through Drive,
 * put files into the picker's static MarkedItemList and wait on the list adapter's row count. Each
 * step waits for the asynchronous save, load or delete before it clicks again, because the next
 * step reads that result.
 */
package com.norrito;

import static com.norrito.FirmwareLibraryTest.longPress;
import static com.norrito.FirmwareLibraryTest.swipeMenu;
import static com.norrito.FirmwareLibraryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.github.angads25.filepicker.model.FileListItem;
import com.github.angads25.filepicker.model.MarkedItemList;
import com.norrito.controller.activities.configuration.inputoutput.InputOutputConfigurationActivity;
import com.norrito.controller.activities.library.LibraryActivity;
import com.norrito.controller.activities.library.LibraryConfigActivity;
import com.norrito.core.managers.ConfigurationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import pl.obdafen.cpxlib.devices.DeviceType;

/** Configurations saved from the drawer, listed, opened, deleted, exported and imported. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationLibraryTest {

    /**
     * Gives each test a fresh directory, removed afterwards, which serves as the export target and
     * the import source.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A test that ends on a click leaves ButterKnife's debouncing shut: its re-enabling post dies with the looper.
     * The screens start a save and then reload their list, each on Schedulers.io: one io thread keeps that order.
     */
    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        // Granted before any screen starts, so export and import go to the file picker without
        // first stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Null restores RxJava's default io scheduler; RxJavaPlugins is static, so without this
        // the single thread handler would stay for every later test in the JVM.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    /** Answers the name and icon dialog. */
    private static void nameAndIcon(String name, int icon) {
        // The dialog is found as the most recent one, so it must be the name and icon dialog that
        // is open now.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Searches the whole decor view because the icon list sits somewhere inside the dialog's
        // layout.
        RecyclerView icons = find(root, RecyclerView.class);
        // The index is a laid out child position, so 2 taps the third icon on screen.
        icons.getChildAt(icon).performClick();
        Drive.answer(name);
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null when nothing in the tree has the type.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the given text, ignoring case, so a
        // longer message still counts.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static LibraryConfigActivity library() throws Exception {
        // Each call builds a new LibraryActivity and goes through its configuration button, so the
        // list is loaded fresh.
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        Drive.click(library, R.id.configuration_btn);
        return Drive.next(library, LibraryConfigActivity.class).get();
    }

    private static SwipeMenuListView list(Activity library) {
        return library.findViewById(R.id.item_list);
    }

    private static void waitForRows(Activity library, int rows) throws Exception {
        // The adapter is null until the first asynchronous load ends, so both checks are needed,
        // and the count must match exactly.
        waitFor(() -> list(library).getAdapter() != null && list(library).getAdapter().getCount() == rows);
    }

    @Test
    public void savedConfigurationsAreListedAndOpened() throws Exception {
        InputOutputConfigurationActivity editor = Installation.of(DeviceType.CPX200NWB);
        ConfigurationManager manager = Installation.manager(editor);
        Drive.click(editor, R.id.save_menu_btn);
        nameAndIcon("Home", 2);
        // The second save must not start before the first one reports success.
        waitFor(() -> Screen.text(editor).contains(editor.getString(R.string.conf_save_success)));

        // saved as another: a name already taken is asked again
        Drive.click(editor, R.id.save_menu_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog that the positive answer opens be shown before nameAndIcon reads
        // the latest dialog.
        ShadowLooper.idleMainLooper();
        nameAndIcon("Home", 0);
        // The name Home is refused, and the refusal appears in the dialog that is asked again.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), editor.getString(R.string.conf_already_exists)));
        nameAndIcon("Shop", 0);
        // The manager's name and a non-null id show that the second save has finished.
        waitFor(() -> manager.getConfigurationName().equals("Shop") && manager.getId() != null);

        LibraryConfigActivity library = library();
        // Three rows: Home, Shop and the default configuration.
        waitForRows(library, 3);
        String shown = Screen.text(library);
        assertTrue(shown, shown.contains("Home") && shown.contains("Shop")
                && shown.contains(library.getString(R.string.default_configuration)));
        assertEquals(View.VISIBLE, shadowOf(list(library)).findItemContainingText("Home").findViewById(R.id.icon).getVisibility());

        // Opening a row finishes the library and starts the editor.
        shadowOf(list(library)).clickFirstItemContainingText(library.getString(R.string.default_configuration));
        waitFor(() -> library.isFinishing());
        Intent open = shadowOf(library).getNextStartedActivity();
        assertEquals(InputOutputConfigurationActivity.class.getName(), open.getComponent().getClassName());
        // CPX230NWB differs from the CPX200NWB the editor was built with, so these checks show
        // that the default configuration's data was loaded.
        assertEquals(DeviceType.CPX230NWB, manager.getDeviceType());
        assertEquals(DeviceType.CPX230NWB, manager.getConfiguration().getDeviceType());
        // A new editor started from the intent shows the loaded device type.
        assertTrue(Screen.text(Robolectric.buildActivity(InputOutputConfigurationActivity.class, open).setup().get())
                .contains("CPX230NWB"));
    }

    /** Picks the paths in the file picker the screen shows and presses its select button. */
    static void pick(File... files) {
        // Each file becomes a FileListItem in the picker library's static selection, so no picker
        // row has to be clicked.
        for (File file : files) {
            FileListItem item = new FileListItem();
            item.setFilename(file.getName());
            item.setLocation(file.getAbsolutePath());
            item.setDirectory(file.isDirectory());
            MarkedItemList.addSelectedItem(item);
        }
        // The latest dialog must be the file picker; idling afterwards lets the screen act on the
        // choice.
        ShadowDialog.getLatestDialog().findViewById(com.github.angads25.filepicker.R.id.select).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the next dialog and answers it with the text. */
    private static void answerNext(String text) throws Exception {
        // Waits until a dialog is both an AlertDialog and showing, so the answer does not go to
        // the dialog just closed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Drive.answer(text);
    }

    @Test
    public void exportedConfigurationsImportWithTheirCodeAndAreDeleted() throws Exception {
        InputOutputConfigurationActivity editor = Installation.of(DeviceType.CPX200N);
        Drive.click(editor, R.id.save_menu_btn);
        nameAndIcon("Home", 0);
        LibraryConfigActivity library = library();
        SwipeMenuListView list = list(library);
        // Home plus the default configuration.
        waitForRows(library, 2);

        // export both to a folder
        String defaultName = library.getString(R.string.default_configuration);
        longPress(list, "Home");
        longPress(list, defaultName);
        Drive.click(library, R.id.export_btn);
        pick(folder.getRoot());
        // The export button hides once the export is done, so the file count can be checked after
        // this.
        waitFor(() -> library.findViewById(R.id.export_btn).getVisibility() == View.GONE);
        // One file for each of the two marked configurations.
        assertEquals(2, folder.getRoot().list().length);
        assertTrue(Screen.text(library).contains(library.getString(R.string.export_success)));

        // delete one from its row's menu
        swipeMenu(list, "Home", library.getString(R.string.delete));
        FirmwareLibraryTest.answer(DialogInterface.BUTTON_POSITIVE);
        // Only the default configuration is left.
        waitForRows(library, 1);
        assertFalse(Screen.text(library).contains("Home"));

        // import both: a wrong code is refused and asked again, the service code is taken
        shadowOf(library).clickMenuItem(R.id.action_import);
        // listFiles has no fixed order, so each file gets the same code, and the check below needs
        // only both new names, not which file got which.
        pick(folder.getRoot().listFiles());
        // 9999 is refused with the invalid PIN message, and the code is asked again.
        answerNext("9999");
        assertTrue(Screen.text(library).contains(library.getString(R.string.invalid_pin_error)));
        // Each file takes a code and then a name, in that order.
        for (String answer : new String[]{"1111", "Home again", "1111", "Default again"}) answerNext(answer);
        // The default configuration plus the two imports.
        waitForRows(library, 3);
        String shown = Screen.text(library);
        assertTrue(shown, shown.contains("Home again") && shown.contains("Default again"));

        // delete several
        longPress(list, "Home again");
        longPress(list, "Default again");
        Drive.click(library, R.id.delete_btn);
        FirmwareLibraryTest.answer(DialogInterface.BUTTON_POSITIVE);
        // The two marked rows go after a single confirmation, which leaves the default.
        waitForRows(library, 1);
        assertTrue(Screen.text(library).contains(defaultName));
    }
}
