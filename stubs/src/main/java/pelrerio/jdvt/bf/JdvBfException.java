/* Stand-in for the pelrerio.jdvt toolkit (not available): an error of a business function call. */
package pelrerio.jdvt.bf;

public class JdvBfException extends Exception {

    public JdvBfException(String uzenet) {
        super(uzenet);
    }
}
