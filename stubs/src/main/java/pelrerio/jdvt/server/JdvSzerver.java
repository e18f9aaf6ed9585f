/*
 * Server stand-in (the TA2 application server and its Oracle database are not available).
 * Runs in the client's JVM: one H2 database in Oracle mode, opened from the JDBC URL of ta2.properties
 * (the system property ta2.jdbc.url overrides it), the schema script run when its tables are missing,
 * the Oracle package functions the screens' SQL calls as H2 aliases, and the business functions
 * dispatched by interface name and method index.
 */
package pelrerio.jdvt.server;

import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.bf.JdvBfRequest;
import pelrerio.jdvt.bf.JdvBfResponse;
import pelrerio.jdvt.util.JdvDate;
import pelrerio.jdvt.util.JdvDateTime;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Category;
import org.h2.tools.RunScript;

public class JdvSzerver {

    private static final Category log = Category.getInstance(JdvSzerver.class);

    private static final Map<String, JdvBfSzolgaltatas> szolgaltatasok = new HashMap<String, JdvBfSzolgaltatas>();
    private static Properties beallitasok;
    private static boolean elokeszitve = false;

    static {
        szolgaltatasok.put("pelrerio.ta2.tajszam.SzemelyJogokBf", new SzemelyJogokBfSzerver());
        szolgaltatasok.put("pelrerio.ta2.tajszam.TajSzamBf", new TajSzamBfSzerver());
        szolgaltatasok.put("pelrerio.ta2.bszj0201.TanuvedettSzemelyBf", new TanuvedettSzemelyBfSzerver());
        szolgaltatasok.put("pelrerio.ta2.igazolvany.IgazolvanyBf", new IgazolvanyBfSzerver());
        szolgaltatasok.put("pelrerio.ta2.igazolvany.NyomtatvanySaveBf", new NyomtatvanySaveBfSzerver());
        szolgaltatasok.put("pelrerio.ta2.taj101.SzmIktatasokBf", new SzmIktatasokBfSzerver());
        szolgaltatasok.put("pelrerio.ta2.bszj0202.BSZJ_80Bf", new BSZJ_80BfSzerver());
        szolgaltatasok.put("pelrerio.ta2.kodtar.BsjJogcimekBf", new BsjJogcimekBfSzerver());
    }

    /** A ta2.properties egy beállítása; a "ta2." előtagú rendszerváltozó felülírja. */
    public static synchronized String beallitas(String kulcs) {
        if (beallitasok == null) {
            beallitasok = new Properties();
            try (Reader r = new InputStreamReader(JdvSzerver.class.getResourceAsStream("/ta2.properties"),
                    StandardCharsets.UTF_8)) {
                beallitasok.load(r);
            } catch (Exception e) {
                throw new IllegalStateException("A ta2.properties nem olvasható", e);
            }
        }
        return System.getProperty("ta2." + kulcs, beallitasok.getProperty(kulcs));
    }

    /** A szerver fájlterülete. */
    public static File getFajlTerulet() {
        File f = new File(beallitas("szerver.fajlterulet"));
        f.mkdirs();
        return f;
    }

    /** Kapcsolat az adatbázishoz; az első megnyitáskor előkészíti a sémát és a függvényeket. */
    public static synchronized Connection kapcsolat() throws SQLException {
        Connection c = DriverManager.getConnection(beallitas("jdbc.url"), "sa", "");
        if (!elokeszitve) {
            elokeszit(c);
            elokeszitve = true;
        }
        return c;
    }

    private static void elokeszit(Connection c) throws SQLException {
        try (Statement st = c.createStatement()) {
            ResultSet rs = st.executeQuery("select count(*) from information_schema.tables where table_name = 'TAJ_SZM_SZEMELYEK'");
            rs.next();
            if (rs.getInt(1) == 0) {
                log.info("Séma létrehozása");
                RunScript.execute(c, new InputStreamReader(JdvSzerver.class.getResourceAsStream("/ta2_sema.sql"),
                        StandardCharsets.UTF_8));
            }
            String osztaly = OracleFuggvenyek.class.getName();
            st.execute("create schema if not exists TAJ_KOD");
            st.execute("create schema if not exists FTOOLS");
            st.execute("create schema if not exists BSZJ_TOOLS");
            st.execute("create alias if not exists TAJ_KOD.JTELEPULES_DK for '" + osztaly + ".jtelepulesDk'");
            st.execute("create alias if not exists FTOOLS.CIMGYAR for '" + osztaly + ".cimgyar'");
            st.execute("create alias if not exists BSZJ_TOOLS.DECODE_KODTAR for '" + osztaly + ".decodeKodtar'");
        }
    }

    /** Üzleti funkció hívása: a kérés interfész neve választja a szolgáltatást, a metódus indexe a hívást. */
    public static JdvBfResponse hiv(JdvBfRequest request) throws JdvBfException {
        JdvBfSzolgaltatas szolgaltatas = szolgaltatasok.get(request.getInterfaceName());
        if (szolgaltatas == null)
            throw new JdvBfException("Ismeretlen üzleti funkció: " + request.getInterfaceName());
        try {
            Object ertek = szolgaltatas.hiv(request.getMethod(), (Object[]) masol(request.getParameters()));
            if (ertek == JdvBfSzolgaltatas.URES)
                return new JdvBfResponse(null, true);
            return new JdvBfResponse(masol(ertek), false);
        } catch (JdvBfException e) {
            throw e;
        } catch (Exception e) {
            log.error(request.getInterfaceName() + "#" + request.getMethod() + " hiba", e);
            throw new JdvBfException(e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    /** Másolat sorosítással, mintha hálózaton menne át. */
    private static Object masol(Object o) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bo)) {
            out.writeObject(o);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bo.toByteArray()))) {
            return in.readObject();
        }
    }

    /** Legfeljebb maxSor sor, kliens oldali értékekkel. */
    public static List<Object[]> sorok(ResultSet rs, int maxSor) throws SQLException {
        int n = rs.getMetaData().getColumnCount();
        List<Object[]> sorok = new ArrayList<Object[]>();
        while (sorok.size() < maxSor && rs.next()) {
            Object[] sor = new Object[n];
            for (int i = 0; i < n; i++)
                sor[i] = ertek(rs.getObject(i + 1));
            sorok.add(sor);
        }
        return sorok;
    }

    /** Adatbázis érték kliens oldali típusra: szám BigDecimal, szöveg String, dátum JdvDate vagy JdvDateTime. */
    public static Object ertek(Object o) throws SQLException {
        if (o instanceof BigDecimal || o == null)
            return o;
        if (o instanceof Number)
            return new BigDecimal(o.toString());
        if (o instanceof Clob)
            return ((Clob) o).getSubString(1, (int) ((Clob) o).length());
        if (o instanceof Blob)
            return ((Blob) o).getBytes(1, (int) ((Blob) o).length());
        if (o instanceof Date) {
            Calendar c = Calendar.getInstance();
            c.setTime((Date) o);
            boolean napKezdet = c.get(Calendar.HOUR_OF_DAY) == 0 && c.get(Calendar.MINUTE) == 0
                    && c.get(Calendar.SECOND) == 0 && c.get(Calendar.MILLISECOND) == 0;
            return napKezdet ? new JdvDate((Date) o) : new JdvDateTime((Date) o);
        }
        return o;
    }

    /** Kliens oldali érték JDBC paraméternek. */
    public static Object parameter(Object o) {
        if (o instanceof BigDecimal)
            return new BigDecimal(o.toString());
        return o instanceof Date ? new Timestamp(((Date) o).getTime()) : o;
    }
}
