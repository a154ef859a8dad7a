/*
 * Node of the filter tree: a name, an int level, an optional Parameter and a child list created on
 * the first addChild. hasSelection, findParameter, buildCondition and reset all walk the tree
 * depth-first in insertion order, so child order decides search order and the order of AND-joined
 * conditions.
 */
package app.model;

import java.util.ArrayList;

public class ParameterNode
{
    private String name;
    private int level;
    /**
     * Stays null for leaf nodes, so every walk checks it before looping.
     */
    private ArrayList children = null;
    private int order = -1;
    private int priority = -1;
    private Parameter parameter;

    public ParameterNode(String name)
    {
        this.name = name;
    }

    public ParameterNode(String name, int level)
    {
        this(name);
        this.level = level;
    }

    public void addChild(ParameterNode child)
    {
        if(children == null)
        {
            children = new ArrayList();
        }

        children.add(child);
    }

    /**
     * A node with a parameter answers from it alone and never looks at its children.
     */
    public boolean hasSelection() {
        if (parameter != null) {
            return parameter.hasValue();
        } else if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                if(((ParameterNode)children.get(i)).hasSelection()) {
                     return true;
                }
            }
        }
        return false;
    }

    public Parameter findParameter(final String name) {
        // Labels are compared with ==, so a match needs the very same String instance, such as the
        // same literal; the first match in depth-first order wins.
        if(this.getParameter() != null && this.getParameter().getLabel() == name) {
            return this.getParameter();
        } else if (children != null) {
            for(int i = 0; i < children.size(); i++) {
                final Parameter found = ((ParameterNode)children.get(i)).findParameter(name);
                if(found != null) {
                    return found;
                }
            }
        }

        return null;
    }

    public Parameter getParameter()
    {
        return parameter;
    }

    public ArrayList getChildren()
    {
        return children;
    }

    public int getPriority()
    {
        return priority;
    }

    /**
     * Starts from this node's display value and appends each child's condition with " AND ",
     * skipping children that give ""; while the result so far is empty the child's text is taken
     * as is. Parameter "" and children "a", "", "b" give "a AND b".
     */
    public String buildCondition()
    {
        String result = "";

        if(parameter != null)
        {
            result = parameter.getDisplayValue();
        }

        if(children != null)
        {
            for(int i = 0; i < children.size(); i++)
            {
                if(result == "")
                {
                    result = ((ParameterNode)children.get(i)).buildCondition();
                }
                else if(((ParameterNode)children.get(i)).buildCondition() != "")
                {
                    result += " AND " + ((ParameterNode)children.get(i)).buildCondition();
                }
            }
        }

        return result;
    }

    public int getOrder()
    {
        return order;
    }

    public int getLevel()
    {
        return level;
    }

    public String getName()
    {
        return name;
    }

    public void reset()
    {
        if(parameter != null)
        {
            parameter.reset();
        }

        if(children != null)
        {
            for(int i = 0; i < children.size(); i++)
            {
                ((ParameterNode)children.get(i)).reset();
            }
        }
    }

    public void setParameter(Parameter parameter)
    {
        this.parameter = parameter;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public void setOrder(int order)
    {
        this.order = order;
    }
}
