/*
 * Helpers shared by the order tests: sign-in with cleared stored dates and the call permission, a
 * Robolectric Bluetooth printer whose output is piped back as text, fragment hosting, and waits on
 * the orders RecyclerView. The list helpers count a header row at adapter position 0, so order row
 * i sits at position i+1 and a list of n orders has n+1 items. Every wait goes through
 * Ui.waitUntil, so a helper returns only once the UI has reached the expected shape.
 */
package com.valsalix.ypd.orders;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.application.MyApplication;
import com.valsalix.ypd.fragment.OneFragment;
import com.valsalix.ypd.utils.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.UUID;

import stubserver.Store;
import stubserver.StubServer;

/** The signed-in shop of the order tests and the screens they drive. */
final class Shop {
    static void signIn() {
        Ui.signIn();
        // Blank time and ssdate so no stored date from an earlier test carries into the order
        // lists.
        SpUtil.put("time", "");
        SpUtil.put("ssdate", "");
        // Granted up front so tapping a rider's number can start ACTION_CALL in OrderDetailTest.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** Pairs a Bluetooth printer, connects its socket as MyApplication holds it, and returns what it prints. */
    static PipedInputStream printer() throws IOException {
        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        // The pipe holds up to 1 << 16 = 65536 bytes until printed reads them.
        PipedInputStream paper = new PipedInputStream(1 << 16);
        // The shadow socket writes into the pipe, so whatever the app sends to the printer lands
        // in paper.
        shadowOf(socket).setOutputStream(new PipedOutputStream(paper));
        socket.connect();
        // Connected before it is handed over, so the app finds a connected socket on
        // MyApplication.
        MyApplication.getInstance().setSocket(socket);
        return paper;
    }

    static String printed(PipedInputStream paper) throws IOException {
        // Reads only what is already buffered; called before the app has written anything, it
        // returns "".
        byte[] b = new byte[paper.available()];
        paper.read(b);
        // Decoded as GBK, so the Chinese text on the ticket compares as plain strings.
        return new String(b, Charset.forName("GBK"));
    }

    static <F extends Fragment> F host(F f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so getView is non-null on return.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    /** The shop takes its n new orders from their cards on the orders tab. */
    static void accept(int n) {
        View root = host(OneFragment.newInstance()).getView();
        // Each pass accepts the top card and then waits for the list to shrink by one; for n = 2
        // it waits for 3 items, taps, waits for 2, taps, then waits for 1.
        for (; n > 0; n--) {
            Ui.tap(row(rows(root, R.id.homerecyc, n), 0).findViewById(R.id.jiedanbut));
            rows(root, R.id.homerecyc, n - 1);
        }
    }

    static Map<String, Object> order(String id) {
        return Store.find(Store.orders(), "orderId", id);
    }

    /** The list, once it holds n rows (after its header row). */
    static RecyclerView rows(View root, int listId, int n) {
        RecyclerView list = root.findViewById(listId);
        // n + 1 counts the header, so n = 0 waits for an empty list that holds only its header.
        Ui.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n + 1);
        return list;
    }

    /** The card of row i, scrolled into the list as the user scrolls to it. */
    static View row(RecyclerView list, int i) {
        // Scrolling first makes RecyclerView bind the row, since an off-screen position has no
        // view holder.
        list.scrollToPosition(i + 1);
        Ui.waitUntil(() -> list.findViewHolderForAdapterPosition(i + 1) != null);
        return list.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    /** Scrolls the list back to its top and pulls it down. */
    static void pull(RecyclerView v) {
        v.scrollToPosition(0);
        // The pull starts only once the list can no longer scroll up.
        Ui.waitUntil(() -> !v.canScrollVertically(-1));
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 200, 400};
        int[] acts = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // All three events share one time and x = 100 and move from y 10 to 400, a 390-pixel
        // downward drag.
        for (int i = 0; i < 3; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t, acts[i], 100, ys[i], 0));
    }
}
