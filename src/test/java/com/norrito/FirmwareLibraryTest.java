/*
 * Drives the firmware library screen under Robolectric: it opens the screen from the library menu,
 * imports three files through the picker, and checks both the list and the stored bytes. It then
 * deletes one row through its swipe menu (cancelled once, then confirmed) and the other two
 * through a long-press selection. The static helpers waitFor, answer and swipeMenu each end by
 * idling the main looper, so work the screen posts in reply runs before the next assertion.
 * longPress does not idle. Each test gets a fresh TemporaryFolder for the files it imports.
 */
package com.norrito;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.norrito.controller.activities.library.LibraryActivity;
import com.norrito.controller.activities.library.LibraryFirmwareActivity;
import com.norrito.core.database.DatabaseUtil;
import com.norrito.model.greendao.FirmwareTitle;
import com.norrito.model.greendao.FirmwareTitleDao;
import com.norrito.utils.FirmwareStorageUtil;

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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/** The firmware library imports .efi/.efi2 files, lists them and deletes one or several. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareLibraryTest {

    /**
     * Gives each test an empty folder, removed afterwards, so imported file names never collide
     * across tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A test that ends on a click leaves ButterKnife's debouncing shut: its re-enabling post dies with the looper. */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Storage permissions are granted before any screen starts so the import path does not
        // stop at a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Polls the condition, sleeping 5 ms and idling the main looper each round, and fails after 10
     * seconds. The condition is checked before the first idle, so one that is already true costs
     * no wait.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
        }
        // A last idle runs whatever the screen posted on the pass that made the condition true,
        // such as an adapter refresh.
        ShadowLooper.idleMainLooper();
    }

    /** Answers the latest confirmation dialog with the given button. */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The dialog's click handler may post the deletion or the dismissal, so the looper is
        // idled before the caller checks the list.
        ShadowLooper.idleMainLooper();
    }

    /** Swipes open the menu of the row that shows the text and taps the item. */
    static void swipeMenu(SwipeMenuListView list, String row, String item) {
        // findItemContainingText locates the row among the list's views, and the menu is opened at
        // that row's adapter position.
        View view = shadowOf(list).findItemContainingText(row);
        list.smoothOpenMenu(list.getPositionForView(view));
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        // The menu item is found by its visible text inside the opened row; get(0) throws if the
        // row shows no such text.
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Calls the long-click listener directly instead of simulating a touch, passing the position
     * also as the row id. getChildAt(position) assumes the list is scrolled to the top, so the
     * adapter position and the child index match.
     */
    static void longPress(ListView list, String row) {
        int position = shadowOf(list).findIndexOfItemContainingText(row);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
    }

    private File file(String name, byte[] content) throws Exception {
        // newFile throws if the name already exists in the folder, so each name can be used once
        // per test.
        File file = folder.newFile(name);
        Files.write(file.toPath(), content);
        return file;
    }

    @Test
    public void importsListsAndDeletesFirmware() throws Exception {
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        library.findViewById(R.id.firmware_btn).performClick();
        // The firmware button only records an Intent; the next activity is built from it by hand,
        // since Robolectric does not launch it.
        Intent next = shadowOf(library).getNextStartedActivity();
        LibraryFirmwareActivity screen = Robolectric.buildActivity(LibraryFirmwareActivity.class, next).setup().get();
        SwipeMenuListView list = screen.findViewById(R.id.item_list);

        byte[] content = {0x45, 0x46, 0x49, 1, 2, 3};
        // The import menu item opens the file picker, which pick answers with three files covering
        // both extensions.
        shadowOf(screen).clickMenuItem(R.id.action_import);
        ConfigurationLibraryTest.pick(file("panel_a.efi", content), file("panel_b.efi2", new byte[]{9}),
                file("panel_c.efi", new byte[]{7}));
        // The import finishes asynchronously, so the test waits until the adapter exists and holds
        // all three rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        String shown = Screen.text(screen);
        assertTrue(shown, shown.contains("panel_a.efi") && shown.contains("panel_b.efi2") && shown.contains("panel_c.efi"));
        // The stored copy is looked up in the database by its title and read back, showing that
        // the bytes were stored unchanged.
        FirmwareTitle title = new DatabaseUtil(screen).getSession().getFirmwareTitleDao().queryBuilder()
                .where(FirmwareTitleDao.Properties.Title.eq("panel_a.efi")).unique();
        assertArrayEquals(content, new FirmwareStorageUtil(screen).loadFirmware(title).blockingFirst().getFileContent());

        // one from its row's menu; cancelling the confirmation keeps it
        swipeMenu(list, "panel_b.efi2", screen.getString(R.string.delete));
        answer(DialogInterface.BUTTON_NEGATIVE);
        // After the negative button the row stays, so the count is checked at once without
        // waiting.
        assertEquals(3, list.getAdapter().getCount());
        swipeMenu(list, "panel_b.efi2", screen.getString(R.string.delete));
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertFalse(Screen.text(screen).contains("panel_b.efi2"));

        // the rest by selecting them with a long press
        assertEquals(View.GONE, screen.findViewById(R.id.delete_btn).getVisibility());
        longPress(list, "panel_a.efi");
        longPress(list, "panel_c.efi");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.delete_btn).getVisibility());
        screen.findViewById(R.id.delete_btn).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming the bulk delete removes both selected rows, leaving the list empty.
        waitFor(() -> list.getAdapter().getCount() == 0);
    }
}
