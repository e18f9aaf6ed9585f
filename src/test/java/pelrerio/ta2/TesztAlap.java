/*
 * Base class for the UI tests: it answers dialogs in place of a user, records their messages,
 * seeds and reads the database over JDBC, and reaches private screen fields by reflection. A
 * daemon thread started in the static initializer polls every 40 ms. It runs ablakokKezelese on
 * the event dispatch thread, which answers message panes from valaszok, fills file choosers with
 * mentesFajl and hands other windows to the handler registered for their class in kezelok. These
 * fields are static and shared by every subclass. For that reason tisztaAllapot resets them before
 * each test, and ablakokBezarasa disposes every window after it.
 */
package pelrerio.ta2;

import pelrerio.jdvt.server.JdvSzerver;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * A tesztek közös része: adatok az adatbázisba, a megjelenő üzenetek és párbeszédablakok kezelése
 * (a felhasználó helyett), képernyő mezők elérése.
 */
public abstract class TesztAlap {

    /** A megjelent üzenetek szövege. */
    protected static final List<String> uzenetek = Collections.synchronizedList(new ArrayList<String>());
    /** Igen/nem kérdésekre adandó válaszok sorban; ha elfogy, nem. */
    protected static final LinkedList<Boolean> valaszok = new LinkedList<Boolean>();
    /** A fájlválasztóban választandó fájl. */
    protected static File mentesFajl;
    /** Ablak osztályonkénti teendők (pl. egy sor választása egy párbeszédablakban). */
    protected static final Map<Class<?>, Consumer<Window>> kezelok = new ConcurrentHashMap<Class<?>, Consumer<Window>>();
    /**
     * Each window is recorded here once handled, so later polls that still see it showing do not
     * answer it again. Weak keys let disposed windows be garbage-collected.
     */
    private static final Set<Window> kezelt = Collections.newSetFromMap(new WeakHashMap<Window, Boolean>());

    static {
        // A failing poll is printed and the loop goes on, so one exception does not stop later
        // dialogs from being answered.
        Thread figyelo = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(40);
                    SwingUtilities.invokeAndWait(TesztAlap::ablakokKezelese);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "ablakfigyelo");
        // As a daemon, the endless loop does not keep the JVM alive once the tests end.
        figyelo.setDaemon(true);
        figyelo.start();
    }

    /**
     * The checks run in a fixed order. A JDialog holding a JOptionPane is a message. A JDialog
     * holding a JFileChooser is a file dialog. Any other window is looked up by its exact class in
     * kezelok, so a subclass of a registered class is not matched.
     */
    private static void ablakokKezelese() {
        for (Window w : Window.getWindows()) {
            if (!w.isShowing() || kezelt.contains(w))
                continue;
            JOptionPane pane = keres(w, JOptionPane.class);
            JFileChooser fc = keres(w, JFileChooser.class);
            if (w instanceof JDialog && pane != null) {
                kezelt.add(w);
                uzenetek.add(String.valueOf(pane.getMessage()));
                // Any option type other than yes/no is closed with OK.
                if (pane.getOptionType() != JOptionPane.YES_NO_OPTION) {
                    pane.setValue(JOptionPane.OK_OPTION);
                } else {
                    synchronized (valaszok) {
                        // The next queued answer is taken under the lock; an empty queue answers
                        // no. Example: with valaszok [true], the first question gets yes and the
                        // second gets no.
                        pane.setValue(!valaszok.isEmpty() && valaszok.removeFirst() ? JOptionPane.YES_OPTION : JOptionPane.NO_OPTION);
                    }
                }
            } else if (w instanceof JDialog && fc != null) {
                kezelt.add(w);
                // The file in mentesFajl is chosen and approved as if picked by the user, so a
                // test that triggers a save sets it first.
                fc.setSelectedFile(mentesFajl);
                fc.approveSelection();
            } else if (kezelok.containsKey(w.getClass())) {
                kezelt.add(w);
                Consumer<Window> k = kezelok.get(w.getClass());
                // The handler is queued with invokeLater instead of being run here, so this pass
                // and the watcher's invokeAndWait return at once. The watcher keeps polling and
                // can answer message panes that the handler's own clicks open.
                SwingUtilities.invokeLater(() -> k.accept(w));
            }
        }
    }

    @BeforeEach
    void tisztaAllapot() {
        // Messages, queued answers and handlers left by an earlier test would otherwise be seen by
        // this one.
        uzenetek.clear();
        synchronized (valaszok) {
            valaszok.clear();
        }
        kezelok.clear();
    }

    /** Minden ablak bezárása; a bezárásra induló műveletek még itt lefutnak. */
    @AfterEach
    protected void ablakokBezarasa() throws Exception {
        // Disposal runs on the event dispatch thread, where Swing expects window changes.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
        // The empty task waits until events queued by the disposal, such as close listeners, have
        // run.
        SwingUtilities.invokeAndWait(() -> { });
        // a bezárásra megjelenő üzenetet a figyelő még megválaszolja, mielőtt a teszt továbbmegy
        for (int i = 0; i < 50 && java.util.Arrays.stream(Window.getWindows()).anyMatch(Window::isShowing); i++)
            Thread.sleep(40);
    }

    /**
     * A gomb megnyomása az eseménykezelő szálon, ahogy a felhasználó nyomja: a modális ablakok ott futnak,
     * és a kezelésük is ott történik.
     */
    protected static void klikk(Container c, String felirat) {
        JButton b = gomb(c, felirat);
        // On the event thread, as inside a kezelok handler, invokeAndWait would throw an Error, so
        // the click runs directly.
        if (SwingUtilities.isEventDispatchThread()) {
            b.doClick();
            return;
        }
        try {
            // If the click opens a modal dialog, this call blocks until the watcher answers it; a
            // failure is wrapped with the button label.
            SwingUtilities.invokeAndWait(b::doClick);
        } catch (Exception e) {
            throw new IllegalStateException(felirat, e);
        }
    }

    /** SQL utasítások futtatása a szerver stand-in adatbázisán. */
    protected static void sql(String... utasitasok) throws Exception {
        // The statements run in order on one connection; the first failing one throws and the rest
        // are skipped.
        try (Connection c = JdvSzerver.kapcsolat(); Statement st = c.createStatement()) {
            for (String u : utasitasok)
                st.execute(u);
        }
    }

    /** Az első sor első oszlopa. */
    protected static Object ertek(String lekerdezes) throws Exception {
        try (Connection c = JdvSzerver.kapcsolat(); Statement st = c.createStatement()) {
            java.sql.ResultSet rs = st.executeQuery(lekerdezes);
            // Only the first row's first column is read; an empty result gives null, and the value
            // goes through JdvSzerver.ertek before it is returned.
            return rs.next() ? JdvSzerver.ertek(rs.getObject(1)) : null;
        }
    }

    /** Érvényes TAJ szám a 8 jegyből, a CDV ellenőrző jeggyel. */
    protected static String taj(String nyolcJegy) {
        // Only the first 8 characters are used and must be digits. The weights are 3 at even and 7
        // at odd positions. Example: "20200001" gives 2·3 + 2·3 + 1·7 = 19, so the check digit is
        // 9 and the result is "202000019".
        int osszeg = 0;
        for (int i = 0; i < 8; i++)
            osszeg += (nyolcJegy.charAt(i) - '0') * (i % 2 == 0 ? 3 : 7);
        return nyolcJegy + (osszeg % 10);
    }

    /** Egy képernyő privát mezője. */
    @SuppressWarnings("unchecked")
    protected static <T> T mezo(Object o, String nev) {
        try {
            Class<?> c = o.getClass();
            while (true) {
                try {
                    // The search starts at the runtime class and climbs superclasses, so private
                    // fields declared in a base frame are found too. When no class declares the
                    // field, the NoSuchFieldException is rethrown and wrapped with the field name.
                    // The cast to T is unchecked, so a wrong type fails only at the caller.
                    Field f = c.getDeclaredField(nev);
                    f.setAccessible(true);
                    return (T) f.get(o);
                } catch (NoSuchFieldException e) {
                    c = c.getSuperclass();
                    if (c == null)
                        throw e;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(nev, e);
        }
    }

    /** Gomb a felirata szerint. */
    protected static JButton gomb(Container c, String felirat) {
        for (JButton b : osszes(c, JButton.class)) {
            // The label must match exactly. The first hit in depth-first component order wins, and
            // no hit throws.
            if (felirat.equals(b.getText()))
                return b;
        }
        throw new IllegalStateException("Nincs gomb: " + felirat);
    }

    /** A megjelenített ablak a megadott osztályból. */
    protected static <T extends Window> T ablak(Class<T> osztaly) {
        for (Window w : Window.getWindows()) {
            // A window is taken even while hidden, as long as it has not been disposed; the first
            // match in Window.getWindows order is returned, or null if there is none.
            if (osztaly.isInstance(w) && w.isDisplayable())
                return osztaly.cast(w);
        }
        return null;
    }

    protected static <T> T keres(Component c, Class<T> osztaly) {
        List<T> l = osszes(c, osztaly);
        // This returns the first match of osszes, or null when nothing matches.
        return l.isEmpty() ? null : l.get(0);
    }

    protected static <T> List<T> osszes(Component c, Class<T> osztaly) {
        List<T> l = new ArrayList<T>();
        // The walk is pre-order: c itself comes first, then each child subtree in getComponents
        // order. Only container children are visited, so separate child windows are not searched.
        if (osztaly.isInstance(c))
            l.add(osztaly.cast(c));
        if (c instanceof Container) {
            for (Component gy : ((Container) c).getComponents())
                l.addAll(osszes(gy, osztaly));
        }
        return l;
    }
}
