/* Stand-in for the pelrerio.jdvt toolkit (not available): a day without time of day. */
package pelrerio.jdvt.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class JdvDate extends Date {

    /** Mai nap. */
    public JdvDate() {
        this(new Date());
    }

    /** Év, hó, nap tetszőleges egy karakteres elválasztóval (2020_07_01, 2026.12.10, 2026-12-10). */
    public JdvDate(String datum) throws Exception {
        this(elemez(datum));
    }

    public JdvDate(Date datum) {
        super(napKezdet(datum));
    }

    private static Date elemez(String datum) throws Exception {
        String s = datum == null ? "" : datum.trim();
        if (!s.matches("\\d{4}\\D\\d{1,2}\\D\\d{1,2}\\.?"))
            throw new Exception("Hibás dátum: " + datum);
        String[] r = s.split("\\D");
        SimpleDateFormat f = new SimpleDateFormat("yyyy.M.d");
        f.setLenient(false);
        return f.parse(r[0] + "." + r[1] + "." + r[2]);
    }

    private static long napKezdet(Date datum) {
        Calendar c = Calendar.getInstance();
        c.setTime(datum);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Formázás: YYYY, MM, DD helyettesítésével. */
    public String format(String minta) {
        return new SimpleDateFormat(minta.replace("YYYY", "yyyy").replace("DD", "dd")).format(this);
    }

    @Override
    public String toString() {
        return new SimpleDateFormat("yyyy.MM.dd").format(this);
    }
}
