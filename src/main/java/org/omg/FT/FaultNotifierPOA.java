/*
 * Server-side skeleton for the FaultNotifier interface. _invoke selects the operation by name,
 * unmarshals its arguments with the matching Helper classes, calls the abstract operation that a
 * subclass supplies, and then marshals the result, or a declared user exception, into the reply.
 * An unknown operation name raises BAD_OPERATION. _this returns the servant's object reference
 * narrowed to FaultNotifier.
 */
package org.omg.FT;

/**
 * Generated from IDL interface "FaultNotifier" 
 * Accepts fault events and forwards them to consumers that are
 * connected with a subscription filter.
 */
public abstract class FaultNotifierPOA extends org.omg.PortableServer.Servant
    implements org.omg.FT.FaultNotifierOperations, org.omg.CORBA.portable.InvokeHandler
{
    public org.omg.FT.FaultNotifier _this()
    {
        return org.omg.FT.FaultNotifierHelper.narrow(
            super._this_object());
    }

    public org.omg.FT.FaultNotifier _this(org.omg.CORBA.ORB orb)
    {
        return org.omg.FT.FaultNotifierHelper.narrow(
            super._this_object(orb));
    }


    /**
     * The single repository id returned by _all_interfaces, whatever POA or object id is passed.
     */
    private static String[] _ids_list =
    {
        "IDL:omg.org/FT/FaultNotifier:1.0"
    };

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        return _ids_list;
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    {
		// Each recognised branch assigns a reply stream, and an unknown name throws, so the null
		// is never returned.
		org.omg.CORBA.portable.OutputStream out = null; 
        if ( opName.equals( "push_structured_fault" ) )
        {
            org.omg.CosNotification.StructuredEvent _arg0 = org.omg.CosNotification.StructuredEventHelper.read (_input);
            this.push_structured_fault(_arg0);
            // The reply is created only after the call returns, so it is empty for these void
            // operations.
            out = handler.createReply();
        }
        else if ( opName.equals( "push_sequence_fault" ) )
        {
            // The event batch arrives as a sequence and is decoded into a Java array.
            org.omg.CosNotification.StructuredEvent _arg0[] = org.omg.CosNotification.EventBatchHelper.read (_input);
            this.push_sequence_fault(_arg0);
            out = handler.createReply();
        }
        else if ( opName.equals( "create_subscription_filter" ) )
        {
            String grammar = _input.read_string();
			try
			{
				org.omg.CosNotifyFilter.Filter _result = this.create_subscription_filter(grammar);
               	// The normal reply is built only after the call succeeds, so an InvalidGrammar can
               	// still switch to an exception reply.
               	out = handler.createReply();
				org.omg.CosNotifyFilter.FilterHelper.write (out,_result);
			}
			catch( org.omg.CosNotifyFilter.InvalidGrammar e)
			{
				// Only InvalidGrammar becomes a user-exception reply; any other exception thrown
				// by the implementation propagates out of _invoke.
				out = handler.createExceptionReply();
				org.omg.CosNotifyFilter.InvalidGrammarHelper.write (out, e);
			}
        }
        else if ( opName.equals( "connect_structured_fault_consumer" ) )
        {
            org.omg.CosNotifyComm.StructuredPushConsumer push_consumer = org.omg.CosNotifyComm.StructuredPushConsumerHelper.read (_input);
            org.omg.CosNotifyFilter.Filter filter = org.omg.CosNotifyFilter.FilterHelper.read (_input);
            // The consumer id returned by the implementation is written with ConsumerIdHelper, and
            // disconnect_consumer reads it back with the same Helper.
            long _result = this.connect_structured_fault_consumer(push_consumer, filter);
            out = handler.createReply();
            org.omg.FT.FaultNotifierPackage.ConsumerIdHelper.write (out,_result);
        }
        else if ( opName.equals( "connect_sequence_fault_consumer" ) )
        {
            org.omg.CosNotifyComm.SequencePushConsumer push_consumer = org.omg.CosNotifyComm.SequencePushConsumerHelper.read (_input);
            org.omg.CosNotifyFilter.Filter filter = org.omg.CosNotifyFilter.FilterHelper.read (_input);
            long _result = this.connect_sequence_fault_consumer(push_consumer, filter);
            out = handler.createReply();
            org.omg.FT.FaultNotifierPackage.ConsumerIdHelper.write (out,_result);
        }
        else if ( opName.equals( "disconnect_consumer" ) )
        {
            long consumerID = org.omg.FT.FaultNotifierPackage.ConsumerIdHelper.read (_input);
			try
			{
               	this.disconnect_consumer (consumerID);
               	out = handler.createReply();
			}
			catch( org.omg.CosEventComm.Disconnected e)
			{
				// A Disconnected thrown for this consumer id is sent back to the caller as a user
				// exception.
				out = handler.createExceptionReply();
				org.omg.CosEventComm.DisconnectedHelper.write (out, e);
			}
        }
        else
        {
            // Names outside the six operations above end here.
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return out;
    } // _invoke

    //
    // IDL operations
    //
    /* operations  */
    public abstract void disconnect_consumer (long consumerID) throws org.omg.CosEventComm.Disconnected;
    /**
     * Subclasses, or the tie class that forwards to a delegate, implement these; _invoke handles
     * only the exceptions each one declares.
     */
    public abstract long connect_sequence_fault_consumer (org.omg.CosNotifyComm.SequencePushConsumer push_consumer, org.omg.CosNotifyFilter.Filter filter);
    public abstract long connect_structured_fault_consumer (org.omg.CosNotifyComm.StructuredPushConsumer push_consumer, org.omg.CosNotifyFilter.Filter filter);
    public abstract org.omg.CosNotifyFilter.Filter create_subscription_filter (java.lang.String grammar) throws org.omg.CosNotifyFilter.InvalidGrammar;
    public abstract void push_sequence_fault (org.omg.CosNotification.StructuredEvent sequence_event[]);
    public abstract void push_structured_fault (org.omg.CosNotification.StructuredEvent structured_event);
} // class FaultNotifierPOA
