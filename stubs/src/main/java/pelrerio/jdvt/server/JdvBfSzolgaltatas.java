/* Server stand-in (the application server is not available): the server side of one business function interface. */
package pelrerio.jdvt.server;

public interface JdvBfSzolgaltatas {

    /** Visszatérési érték a void metódusoknak. */
    Object URES = new Object();

    /** A metódus index szerinti hívása; void metódus esetén URES-t ad. */
    Object hiv(int metodus, Object[] p) throws Exception;
}
