/*
 * Keeps a registry of connected fault consumers, each with an id and an optional filter, and
 * forwards pushed faults to them. The two push methods walk a copy of the registry and deliver
 * only to consumers of the matching callback type whose filter passes. The connect methods hand
 * out increasing ids under the object lock, and disconnect_consumer removes an entry by that id.
 * create_subscription_filter builds filters only for grammars listed in grammars.
 */
package org.omg.FT;

import java.io.PrintStream;
import java.util.Vector;

import org.omg.CORBA.ORB;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotifyComm.NotifyPublish;
import org.omg.CosNotifyComm.SequencePushConsumer;
import org.omg.CosNotifyComm.StructuredPushConsumer;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.InvalidGrammar;

/**
 * Implements the infrastructure for a fault notifier
 * which reacts on push fault report, and dispatch
 * it to different consumers.
 * All our fault will be structured fault.
 */ 

public class AFaultNotifier_impl
    extends FaultNotifierPOA
{
    private class PushConsumerAId
    {
	public NotifyPublish spc;
	/**
	 * Id returned by the connect methods and matched by disconnect_consumer.
	 */
	public long itsId;
	public Filter itsFilter;

	public PushConsumerAId(NotifyPublish p, long i,Filter f)
	{
	    spc = p;
	    itsId = i;
	    itsFilter = f;
        }
    }

    /**
     * Holds PushConsumerAId entries; push_sequence_fault also removes entries when a push reports
     * Disconnected.
     */
    Vector push_consumers;
    /**
     * Post-increment means the first consumer gets id 0, the next 1, and so on.
     */
    long last_id = 0;
    ORB orb;

    /**
     * Grammar names must match one of these exactly, so only "whatever" is accepted.
     */
    String[] grammars = { "whatever"};

    public AFaultNotifier_impl(ORB o)
    {
        orb=o;
        push_consumers=new Vector();
    }
 
    public void push_structured_fault(StructuredEvent event)
    {
	// a consumer may disconnect and connect again while it is pushed to (the replication manager does)
	Vector push_consumers = (Vector) this.push_consumers.clone();
	// The size comes from the copy, so entries removed from the real registry mid-loop don't shift
	// indices.
	int length = push_consumers.size();
        for(int i=0; i != length; ++i)
        {
	    PushConsumerAId consumer = (PushConsumerAId) push_consumers.elementAt(i);
	    // Sequence consumers are skipped here; they receive faults only through
	    // push_sequence_fault.
	    if (consumer.spc instanceof StructuredPushConsumer)
	    {
	        // With a null filter every event is delivered.
	        if ( (consumer.itsFilter != null) &&
		     (Utils.pass_filter(event, consumer.itsFilter) == false) )
	        {
		    continue;
	        }
		    
	        try
	        {
	            ((StructuredPushConsumer)consumer.spc).push_structured_event(event);
	        }
	        catch(Exception e)
	        {
		    // The consumer stays registered after a failure, and the loop moves on to the next
		    // one.
		    System.out.println("Some exception when push event");
	            e.printStackTrace(new PrintStream(System.out));
	        }
	    }
        }
    }


    public void push_sequence_fault(StructuredEvent[] events)
    {
	// a consumer may disconnect while it is pushed to
	Vector push_consumers = (Vector) this.push_consumers.clone();
	int length = push_consumers.size();
        consumers: for(int i=0; i != length; ++i)
        {
	    PushConsumerAId consumer = (PushConsumerAId) push_consumers.elementAt(i);
	    if (consumer.spc instanceof SequencePushConsumer)
	    {
	        // The whole batch is delivered only if every event passes; one failing event skips
	        // that consumer for all of them.
	        for(int j = 0; j < events.length; j ++)
	        {
		    if (Utils.pass_filter(events[j], consumer.itsFilter) == false)
		    {
		        continue consumers;
		    }
	        }

	        try
	        {
	            ((SequencePushConsumer)consumer.spc).push_structured_events(events);
	        }
	        catch(Disconnected e)
	        {
		    // Removes the entry from the real registry rather than the copy, so later pushes no
		    // longer reach it.
		    this.push_consumers.remove(consumer);
	        }
	        catch(Exception e)
	        {
		    System.out.println("Some exception when push event");
	            e.printStackTrace(new PrintStream(System.out));
	        }
	    }
        }
    }

    //
    // IDL:omg.org/CosNotifyFilter/FilterAdmin/create_subscription_filter:1.0
    //

    public Filter create_subscription_filter(String constraint_grammar)
	throws InvalidGrammar
    {
	boolean accept_grammar_flag = false;

	//only accept the supported grammars

	for (int i = 0; i < grammars.length; i ++)
	{
	    if ( constraint_grammar.equals(grammars[i]) )
	    {
		accept_grammar_flag = true;
		break;
	    }
	}
	    
        if (accept_grammar_flag == false)
	{
	    throw new InvalidGrammar();
	}

        return new FaultEventFilter(constraint_grammar)._this(orb);
    }

    public synchronized long connect_structured_fault_consumer(StructuredPushConsumer c,
         Filter filter)
    {
	long id = last_id++;

        push_consumers.addElement(new PushConsumerAId(c,id,filter));

	return id;
    }

    public synchronized long connect_sequence_fault_consumer(SequencePushConsumer c,
         Filter filter)
    {
	long id = last_id++;

        push_consumers.addElement(new PushConsumerAId(c,id,filter));

	return id;
    }

    public synchronized void disconnect_consumer(long id)
        throws Disconnected
    {    
	boolean flag = false;
	
	// An id of -1 is a silent no-op rather than a Disconnected error.
	if (id == -1)
	{
	    return;
	}

	int length = push_consumers.size();
	int i = 0;

        for(i = 0; i != length; ++i)
        {
	    PushConsumerAId pc = (PushConsumerAId) push_consumers.elementAt(i);
	    if (pc.itsId == id)
	    {
		flag = true;
                break;
	    }
	}

	if (flag == true)
	{
	    // Removes by index i, the position where the matching id was found.
	    push_consumers.remove(i);
	}
	else
	{
	    throw new Disconnected();
	}
    }
}
