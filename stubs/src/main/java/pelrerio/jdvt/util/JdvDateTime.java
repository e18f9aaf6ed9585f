/* Stand-in for the pelrerio.jdvt toolkit (not available): a point in time. */
package pelrerio.jdvt.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class JdvDateTime extends Date {

    public JdvDateTime() {
    }

    public JdvDateTime(Date ido) {
        super(ido.getTime());
    }

    @Override
    public String toString() {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(this);
    }
}
