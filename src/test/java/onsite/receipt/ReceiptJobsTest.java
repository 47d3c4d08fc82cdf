/*
 * Runs the receipt module's flows as the signed-in user. These cover listing payments, binding a
 * Bluetooth printer, printing and linking paper receipts, re-issuing a surplus, registering a
 * receipt and taking a QR payment. Each test gets a ReceiptScreens built on the shared host.
 * ReceiptScreens reads the unregistered page's adapter, waits for screens, text or server
 * requests, and looks up payment and receipt rows in the fake server's store. Printer connection
 * and payment polling run off the main thread, so the tests wait through app's await methods
 * instead of asserting straight after a click. Each test ends by checking the store.
 */
package onsite.receipt;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belrario.prefs.AppPrefs;
import com.belrario.receipt.R;
import com.belrario.receipt.activity.AddReceiptActivity;
import com.belrario.receipt.activity.BluetoothDeviceListActivity;
import com.belrario.receipt.activity.GlSuccessActivity;
import com.belrario.receipt.activity.HuanKaIActivity;
import com.belrario.receipt.activity.PayResultActivity;
import com.belrario.receipt.activity.PrintReceiptActivity;
import com.belrario.receipt.activity.ReceiptListActivity;
import com.belrario.receipt.activity.ReceiptRecordActivity;
import com.belrario.receipt.activity.ScanCodeActivity;
import com.belrario.receipt.activity.YsfReceiptActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import onsite.host.SignedIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Receipts and payments, from the module's first screens with a stored login. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptJobsTest extends SignedIn {
    /**
     * Rebuilt for each test in setUp, because the host it wraps belongs to that test.
     */
    private ReceiptScreens app;

    @Before
    public void setUp() {
        app = new ReceiptScreens(host);
    }

    /** My payments of the project, then the site's (the worker is its person in charge), unregistered and registered. */
    @Test
    public void myAndSitePayments() {
        host.open(ReceiptRecordActivity.class, "projectId", "101");
        // The personal list holds exactly these four orders, in this order, highest order number
        // first.
        assertEquals(Arrays.asList("SK20190305006", "SK20190303003", "SK20190302002", "SK20190301001"), app.unregisteredOrders());

        host.click("\"驻场\"");
        // The site's list adds 005, which the personal list lacks, while 004 appears in neither.
        assertTrue(app.unregisteredOrders().contains("SK20190305005"));
        assertFalse(app.unregisteredOrders().contains("SK20190304004"));

        // Tab 1 is the registered page, which lists receipt numbers instead of payment orders.
        host.tab("tabs", 1);
        String registered = host.screen();
        assertTrue(registered, registered.contains("SJ190200011") && registered.contains("SJ190200012"));
    }

    /** Bluetooth is off; the user turns it on, the scan finds a second printer, which is paired and bound. */
    @Test
    public void bindPrinter() throws Exception {
        // Adds the already paired printer QS-5806 at PRINTER.
        host.printerAdd("QS-5806", ReceiptScreens.PRINTER);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
        Activity list = host.open(BluetoothDeviceListActivity.class);
        // With the adapter off, opening the device list only toasts a request to turn Bluetooth
        // on.
        assertEquals("请先打开蓝牙", ReceiptScreens.lastToast());

        shadowOf(adapter).setEnabled(true);
        // Plays the user accepting the enable request; the activity then starts discovery.
        shadowOf(list).receiveResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), Activity.RESULT_OK, null);
        host.waitIdle();
        assertTrue(adapter.isDiscovering());
        BluetoothDevice found = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(found).setName("QS-5807");
        // The found device is unbonded, so the app must pair it.
        shadowOf(found).setBondState(BluetoothDevice.BOND_NONE);
        host.app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        host.waitIdle();
        assertTrue(host.screen().contains("QS-5806"));
        // On finding the device the app sets PIN 0000 on it.
        assertArrayEquals("0000".getBytes("UTF-8"), shadowOf(found).getPin());

        // Row 1 is the found printer, listed after the paired one.
        host.row("listview", 1);
        host.click("btnBond");
        // Waits, because the connection is made on a thread of its own.
        String screen = app.awaitText("已连接");
        assertTrue(screen, screen.contains("蓝牙已绑定") && screen.contains("QS-5807") && screen.contains("(解除绑定)"));
        // The bound printer's address is kept in AppPrefs.
        assertEquals("00:11:22:33:44:66", AppPrefs.get(host.app()).getString(AppPrefs.PREFS_BLUETOOTHDEVICE, ""));
    }

    /** Prints a payment's receipt on the bound printer, then links the printed form to the payment. */
    @Test
    public void printReceiptThenLinkIt() throws Exception {
        // Stores the bound printer before the record screen opens, so that screen connects to it
        // on start.
        app.boundPrinter();
        host.open(ReceiptRecordActivity.class, "projectId", "101");
        app.awaitText("蓝牙打印机已连接！");

        app.print("SK20190301001");
        // printerShow returns the text the app sent to the printer, including the amount written
        // out in Chinese numerals.
        String printed = host.printerShow();
        assertTrue(printed, printed.contains("付款方：陈国华") && printed.contains("金额[人民币]：20000.0")
                && printed.contains("大写：贰万元整"));
        // After printing, the app moves on to pick the printed form, and row 0 is linked.
        app.awaitActivity(PrintReceiptActivity.class);
        host.row("recycler", 0);
        host.click("submit");

        app.awaitActivity(GlSuccessActivity.class);
        assertTrue(host.screen().contains("SJ190300001"));
        // Linking sets the payment's relationStatus to 1 and marks the paper receipt linked.
        assertEquals(1, app.payment("SK20190301001").getIntValue("relationStatus"));
        assertEquals("linked", app.paperReceipt("SJ190300001").getString("status"));
    }

    /** Links a written-out receipt of the same amount to a payment (a wrong pick taken back with the delete key); the record no longer lists it as unregistered. */
    @Test
    public void linkPaperReceiptToPayment() {
        host.open(ReceiptRecordActivity.class, "projectId", "101");
        app.tick("SK20190302002");
        // With the payment ticked, operation opens the paper receipt list.
        host.click("operation");
        app.awaitActivity(ReceiptListActivity.class);
        assertTrue(host.screen().contains("SJ190300021"));

        // SJ190300022 picked by mistake, then SJ190300021: the delete key right after "SJ190300022;" takes back that pick
        host.row("recycler", 1);
        host.row("recycler", 0);
        EditText search = (EditText) host.view("seachEdit");
        // Puts the cursor right after the first entry. The delete key then removes the whole entry
        // and unticks its row, not just one character.
        search.setSelection("SJ190300022;".length());
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        host.waitIdle();
        assertEquals("SJ190300021;", search.getText().toString());
        // The total now counts only SJ190300021, 10000.0.
        assertEquals("¥10000.0", ((TextView) host.view("sjjh")).getText().toString());
        RecyclerView list = (RecyclerView) host.view("recycler");
        assertFalse(((CheckBox) host.rowView(list, 1).findViewById(R.id.checkbox)).isChecked());
        assertTrue(((CheckBox) host.rowView(list, 0).findViewById(R.id.checkbox)).isChecked());
        host.click("glsjBtn");
        app.awaitActivity(GlSuccessActivity.class);
        String done = host.screen();
        assertTrue(done, done.contains("SJ190300021") && done.contains("林晓燕"));

        host.click("rightTextBtn");
        app.awaitActivity(ReceiptRecordActivity.class);
        // A linked payment leaves the unregistered list and records the receipt number.
        assertFalse(app.unregisteredOrders().contains("SK20190302002"));
        assertEquals("SJ190300021", app.payment("SK20190302002").getString("receiptNo"));
    }

    /** The receipts chosen exceed the payment; the surplus is drawn onto another payment (换开). */
    @Test
    public void reissueWhenReceiptsExceedPayment() {
        host.open(ReceiptRecordActivity.class, "projectId", "101");
        app.tick("SK20190302002");
        host.click("operation");
        app.awaitActivity(ReceiptListActivity.class);
        host.row("recycler", 1);
        // Rows 1 and 2 (SJ190300022 and SJ190300023) together exceed the 10000 payment, so linking
        // offers 换开.
        host.row("recycler", 2);
        host.click("glsjBtn");
        assertTrue(host.screen().contains("开具金额大于收款金额"));
        host.click("\"换开\"");

        app.awaitActivity(HuanKaIActivity.class);
        host.click("btnLayout");
        host.type("seach", "SK20190305006");
        host.click("seachBtn");
        // Searches for payment SK20190305006 and picks it as the one to draw the surplus onto.
        host.row("recycler", 0);
        app.awaitActivity(HuanKaIActivity.class);
        // 2000 is the surplus: 12000 on the receipts less the 10000 paid.
        host.type("inputPrice", "2000");
        host.click("glsjBtn");

        app.awaitActivity(GlSuccessActivity.class);
        String done = host.screen();
        assertTrue(done, done.contains("SK20190305006") && done.contains("2000"));
        JSONObject paid = app.payment("SK20190302002");
        assertEquals(1, paid.getIntValue("relationStatus"));
        // The payment keeps both receipt numbers, 023 first.
        assertEquals("SJ190300023,SJ190300022", paid.getString("receiptNo"));
        assertEquals(2000.0, app.payment("SK20190305006").getDoubleValue("covered"), 0.001);
        // The payment drawn onto is covered by 2000 but stays unlinked.
        assertEquals(0, app.payment("SK20190305006").getIntValue("relationStatus"));
    }

    /** Registers a receipt for a second-hand payment (fund item, client, tracking number), prints it. */
    @Test
    public void registerReceiptForPayment() throws Exception {
        app.boundPrinter();
        host.open(ReceiptRecordActivity.class, "projectId", "101");
        // Printing a payment that has no receipt yet opens the entry screen.
        app.print("SK20190303003");
        app.awaitActivity(AddReceiptActivity.class);
        app.awaitText("蓝牙打印机已连接！");

        host.click("receipt_type_layout");
        // Picks row 2 of the fund-item list and confirms with submint.
        host.row("listview", 2);
        host.click("submint");
        host.type("clientName", "黄志强");
        host.click("choice");
        host.click("gzdh_layout");
        // Picking tracking number row 0 fills in its property name.
        host.row("recycler", 0);
        assertTrue(host.screen().contains("天河路88号1203"));
        // printBtn saves the entry and then prints it.
        host.click("printBtn");

        app.awaitActivity(PrintReceiptActivity.class);
        String printed = host.printerShow();
        assertTrue(printed, printed.contains("付款方：黄志强") && printed.contains("物业名称：天河路88号1203")
                && printed.contains("款项内容：定金") && printed.contains("大写：伍仟元整"));
        assertEquals("GZ2019030001", app.payment("SK20190303003").getString("tradeNumber"));

        // back on the entry screen, 打印 again opens the print screen for the saved receipt, nothing is saved again
        host.back();
        app.awaitActivity(AddReceiptActivity.class);
        app.awaitText("蓝牙打印机已连接！");
        host.click("printBtn");
        PrintReceiptActivity again = app.awaitActivity(PrintReceiptActivity.class);
        assertEquals("SK20190303003", again.getIntent().getStringExtra("paymentOrder"));
        // The save operation is still counted once after the second print.
        assertEquals(1, app.count("40012/70008"));
    }

    /** A WeChat payment: order, QR code, the customer pays (the replacement's payer), result with a remark. */
    @Test
    public void takePaymentByQrCode() throws Exception {
        // Opens the payment screen with receive type 2 and a tracking number and property name
        // passed in as extras.
        host.open(YsfReceiptActivity.class, "receiveType", 2, "gzdh", "GZ2019030001", "wymc", "天河路88号1203");
        assertTrue(host.screen().contains("团购费"));
        host.click("project_layout");
        host.row("recycler", 0);
        host.type("clientName", "赵敏");
        host.type("inputPrice", "5000");
        host.click("weixinLayout");
        host.click("submit");

        app.awaitActivity(ScanCodeActivity.class);
        assertTrue(host.screen().contains("微信扫一扫，向广州星河湾置业有限公司付款"));
        // Waits for the server to answer 40012/70005 once before the test looks up the new payment
        // by client name.
        app.awaitRequests("40012/70005", 1);
        JSONObject order = host.server().store().find("payments", "cusName", "赵敏");
        assertEquals("unpaid", order.getString("status"));
        // Plays the customer paying through the fake server; its reply starts with a 200 status
        // line.
        assertTrue(host.serverPost("/_payer/pay?paymentOrder=" + order.getString("paymentOrder")).startsWith("-- server: 200"));

        app.awaitActivity(PayResultActivity.class);
        String result = host.screen();
        assertTrue(result, result.contains("5000.0") && result.contains("微信") && result.contains(order.getString("paymentOrder")));
        host.type("remark", "客户已付清");
        host.click("rightTextBtn");
        app.awaitActivity(ReceiptRecordActivity.class);
        assertTrue(app.unregisteredOrders().contains(order.getString("paymentOrder")));
        // The remark typed on the result screen is stored with the payment.
        assertEquals("客户已付清", order.getString("remark"));

        // 扫码POS: the barcode is polled by one chain only, so one result screen opens and 继续收款 leaves it
        host.open(YsfReceiptActivity.class, "receiveType", 2, "gzdh", "GZ2019030001", "wymc", "天河路88号1203");
        host.click("project_layout");
        host.row("recycler", 0);
        host.type("clientName", "钱七");
        host.type("inputPrice", "3000");
        // cardLayout picks the scan-POS way, which shows a barcode instead of a QR code.
        host.click("cardLayout");
        host.click("submit");
        app.awaitActivity(ScanCodeActivity.class);
        assertTrue(host.screen().contains("请使用扫码POS机扫描下方一维码"));
        // Gives the barcode polling time to start before the payment is made.
        host.waitFor(1500);
        order = host.server().store().find("payments", "cusName", "钱七");
        assertTrue(host.serverPost("/_payer/pay?paymentOrder=" + order.getString("paymentOrder")).startsWith("-- server: 200"));
        app.awaitActivity(PayResultActivity.class);
        // Waits long enough for a second chain to have opened another result screen; after 继续收款,
        // none may remain on top.
        host.waitFor(2000);
        host.click("leftTextBtn");
        assertFalse(host.screen(), host.current() instanceof PayResultActivity);
    }
}
