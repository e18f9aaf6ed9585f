/* Stand-in for the pelrerio.jdvt toolkit (not available): notified when a query model has loaded its rows. */
package pelrerio.jdvt.query.client;

public interface JdvQueryListener {

    void hitsLoaded(JdvQueryEvent e);
}
