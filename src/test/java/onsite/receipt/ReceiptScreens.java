package onsite.receipt;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belrario.prefs.AppPrefs;
import com.belrario.receipt.activity.ReceiptRecordActivity;
import com.belrario.receipt.adapter.UnrecordedAdapter;
import com.belrario.receipt.entity.ReceiptInfo;
import com.belrario.receipt.fragment.UnrecordedFragment;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import onsite.host.Host;

/** What the receipt tests do on the module's screens, through the Host. */
class ReceiptScreens {
    static final String PRINTER = "00:11:22:33:44:55";

    private final Host host;

    ReceiptScreens(Host host) {
        this.host = host;
    }

    /** A paired receipt printer that the app has bound (as BluetoothDeviceListActivity stores it). */
    void boundPrinter() throws Exception {
        host.printerAdd("QS-5806", PRINTER);
        AppPrefs.get(host.app()).putString(AppPrefs.PREFS_BLUETOOTHDEVICE, PRINTER);
        AppPrefs.get(host.app()).putString(AppPrefs.PREFS_BLUETOOTHDEVICE_NAME, "QS-5806");
    }

    /** Lets the app run (its printer connects on a thread of its own) until the screen shows the text. */
    String awaitText(String text) {
        String screen = host.screen();
        for (int i = 0; i < 60 && !screen.contains(text); i++) {
            host.waitFor(100);
            screen += host.screen();
        }
        if (!screen.contains(text)) {
            throw new AssertionError("never showed \"" + text + "\":\n" + screen);
        }
        return screen;
    }

    /** Lets the app run until an activity of this class is on top. */
    <T extends Activity> T awaitActivity(Class<T> cls) {
        for (int i = 0; i < 60 && !cls.isInstance(host.current()); i++) {
            host.waitFor(100);
        }
        if (!cls.isInstance(host.current())) {
            throw new AssertionError("expected " + cls.getSimpleName() + ":\n" + host.screen());
        }
        return cls.cast(host.current());
    }

    /** Lets the app run until the server has answered this operation n times. */
    void awaitRequests(String operation, int n) {
        for (int i = 0; i < 100 && count(operation) < n; i++) {
            host.waitFor(100);
        }
        if (count(operation) < n) {
            throw new AssertionError(operation + " asked " + count(operation) + " times: " + host.server().requests());
        }
    }

    int count(String operation) {
        int n = 0;
        for (String r : host.server().requests()) {
            if (r.endsWith(operation)) {
                n++;
            }
        }
        return n;
    }

    /** The payments the unregistered page of the receipt record lists (its adapter's rows). */
    List<ReceiptInfo> unregistered() {
        ReceiptRecordActivity activity = (ReceiptRecordActivity) host.current();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UnrecordedFragment) {
                RecyclerView rv = (RecyclerView) f.getView().findViewById(com.belrario.receipt.R.id.recycler);
                return ((UnrecordedAdapter) rv.getAdapter()).getReceiptInfoList();
            }
        }
        throw new AssertionError("no unregistered page");
    }

    List<String> unregisteredOrders() {
        List<String> orders = new ArrayList<String>();
        for (ReceiptInfo info : unregistered()) {
            orders.add(info.getPaymentOrder());
        }
        return orders;
    }

    /** Ticks the payment's row on the unregistered page (a tap on the row toggles its box). */
    void tick(String paymentOrder) {
        host.row("recycler", unregisteredOrders().indexOf(paymentOrder));
    }

    /** Taps the row's print button on the unregistered page. */
    void print(String paymentOrder) {
        int position = unregisteredOrders().indexOf(paymentOrder);
        View row = host.rowView((RecyclerView) host.view("recycler"), position);
        row.findViewById(com.belrario.receipt.R.id.printBtn).performClick();
        host.waitIdle();
    }

    JSONObject payment(String paymentOrder) {
        return host.server().store().find("payments", "paymentOrder", paymentOrder);
    }

    JSONObject paperReceipt(String receiptNo) {
        return host.server().store().find("paperReceipts", "receiptNo", receiptNo);
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
