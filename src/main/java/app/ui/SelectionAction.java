/*
 * Action that collects the models of the given tree nodes and passes them to the DiagramEditor's
 * setObjectsSelected, along with the recursive flag. Only nodes that implement ModelProvider and
 * whose model reports isReadOnly() are included. Other nodes are skipped, and when none qualify
 * the editor receives an empty array.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

final class SelectionAction extends AbstractAction {

        final BaseTreeNode[] nodes;
        final DiagramEditor handler;
        final boolean recursive;

        SelectionAction(String title, BaseTreeNode[] nodes, DiagramEditor handler, boolean recursive) {
            super(title);
            this.nodes = nodes;
            this.handler = handler;
            this.recursive = recursive;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            ArrayList list = new ArrayList();
            for(BaseTreeNode node : nodes) {
                if(node instanceof ModelProvider) {
                    NodeItem model = ((ModelProvider)node).getModel();
                    if(model.isReadOnly())
                        list.add(model);
                }
            }
            
            handler.setObjectsSelected((NodeItem[])list.toArray(new NodeItem[list.size()]), recursive);
        }
        
    }
