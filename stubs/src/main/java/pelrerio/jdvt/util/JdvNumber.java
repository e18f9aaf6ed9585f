/* Stand-in for the pelrerio.jdvt toolkit (not available): a number, passed to JDBC as a BigDecimal. */
package pelrerio.jdvt.util;

import java.math.BigDecimal;

public class JdvNumber extends BigDecimal {

    public JdvNumber(int ertek) {
        super(ertek);
    }

    public JdvNumber(String ertek) {
        super(ertek.trim());
    }
}
