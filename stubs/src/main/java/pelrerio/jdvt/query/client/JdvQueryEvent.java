/* Stand-in for the pelrerio.jdvt toolkit (not available): the event of a loaded query; its source is the model. */
package pelrerio.jdvt.query.client;

import java.util.EventObject;

public class JdvQueryEvent extends EventObject {

    public JdvQueryEvent(JdvQueryTableModel model) {
        super(model);
    }
}
