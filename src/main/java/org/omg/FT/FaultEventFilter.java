/*
 * Holds a notification filter's constraints in an in-memory Vector and gives each one a numeric
 * id. Constraints added in a batch get consecutive ids from a counter that only grows. The lookup,
 * modify and remove methods find entries by walking the Vector and comparing ids. The grammar
 * string passed at construction is kept and returned unchanged.
 */
package org.omg.FT;

import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyComm.NotifySubscribe;
import org.omg.CosNotifyFilter.ConstraintExp;
import org.omg.CosNotifyFilter.ConstraintInfo;
import org.omg.CosNotifyFilter.FilterPOA;
import org.omg.CosNotifyFilter.InvalidConstraint;

public class FaultEventFilter extends FilterPOA
{
  /**
   * Stores ConstraintInfo entries in the order they were added, so lookups return them in this
   * order rather than in the order of the requested ids.
   */
  Vector theConstraints;
  /**
   * Next id to hand out; it is never reset, so ids stay distinct even after
   * remove_all_constraints.
   */
  int last_id = 0;
  String constraint_grammar;
  private org.omg.CosNotification.Property[] properties;

  public FaultEventFilter(String grammar)
  {
      constraint_grammar=grammar;
      theConstraints = new Vector();
  }

public ConstraintInfo[] add_constraints (ConstraintExp[] ce)
	throws InvalidConstraint
{
  ConstraintInfo theConstraintInfo[] = new ConstraintInfo[ce.length];

System.out.println("Add "+ce.length+" constraints");

  // Ids continue across calls: adding two constraints to a new filter gives ids 0 and 1, and a
  // later single add gives id 2. An empty array returns an empty result and changes nothing.
  for(int i=0;i < ce.length; i++)
    {
      theConstraintInfo[i] = new ConstraintInfo(ce[i], last_id);
      theConstraints.addElement(theConstraintInfo[i]);
      last_id++;
    }

System.out.println("Conatraints added");

  return theConstraintInfo;
}

public ConstraintInfo[] get_all_constraints ()
{
  ConstraintInfo[] allConstraints = new ConstraintInfo[theConstraints.size()];
  allConstraints=(ConstraintInfo[])theConstraints.toArray(allConstraints);
  return allConstraints;
}

public int attach_callback (NotifySubscribe callback_iter)
{
    return -1;
}

public String constraint_grammar ()
{
    return constraint_grammar;
}

public void destroy ()
{
}

public void detach_callback (int callback_id)
{
}

public int[] get_callbacks ()
{
    return new int[0];
}

public ConstraintInfo[] get_constraints (int[] ids)
{
  int i,j;
  ConstraintInfo theConstraintInfo;
  Vector someConstraints = new Vector();

  int n=theConstraints.size();

  // Unknown ids are skipped without error. The scan stops once as many entries as requested ids
  // have been found; for ids {0, 3} over stored ids 0 to 5, it stops after the entry with id 3.
  for (i=0; i<n; i++){
    theConstraintInfo = (ConstraintInfo)theConstraints.elementAt(i);
    for (j=0; j<ids.length; j++)
      if (theConstraintInfo.constraint_id == ids[j]){
	someConstraints.addElement(theConstraintInfo);
	break;
      }
    if (someConstraints.size() >= ids.length) //found more/as many constraints as asked for
      break;
  }

  ConstraintInfo[] someConstraintsOut = new ConstraintInfo[someConstraints.size()];
  someConstraintsOut=(ConstraintInfo[])someConstraints.toArray(someConstraintsOut);
  return someConstraintsOut;
}

public boolean match (Any an)
{
    return false;
}

public boolean match_structured (StructuredEvent fme)
{
    return false;
}

public boolean match_typed (org.omg.CosNotification.Property[] qos_props)
{
    return false;
}

public void modify_constraints (int[] ids,
				ConstraintInfo[] new_cis)
{
  int i,j;
  Vector toRemove = new Vector();

  ConstraintInfo theConstraintInfo;

  int n=theConstraints.size();

  // Collect all constraints to be removed, then remove that list
  // from theConstraints.

  for (j=0; j<ids.length; j++)
    for (i=0; i<n; i++){
      theConstraintInfo = (ConstraintInfo)theConstraints.elementAt(i);
      if (theConstraintInfo.constraint_id == ids[j]){
	toRemove.addElement(theConstraintInfo);
      }
    }
  // An id listed both in ids and in new_cis is removed here first, so its new expression is never
  // applied.
  n=toRemove.size();
  for (i=0; i<n; i++)
    theConstraints.remove(toRemove.elementAt(i));

  // Now update the expressions of the remaining constraints
  // named in new_cis

  n=theConstraints.size();

  // Only the expression is replaced and the id stays the same; entries in new_cis whose id is not
  // stored are ignored.
  for (i=0;i<new_cis.length;i++)
    for(j=0;j<n;j++){
      theConstraintInfo = (ConstraintInfo)theConstraints.elementAt(j);
      if (theConstraintInfo.constraint_id == new_cis[i].constraint_id){
	theConstraintInfo.constraint_expression = new_cis[i].constraint_expression;
      }
    }
}

public void remove_all_constraints ()
{
  theConstraints.removeAllElements();
}
}
