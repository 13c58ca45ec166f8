/*
 * Tie-style servant that forwards every FaultNotifier operation to a FaultNotifierOperations
 * delegate, so an implementation can skip extending the POA class. The POA given at construction,
 * if any, overrides the default POA used for activation.
 */
package org.omg.FT;

import org.omg.PortableServer.POA;

public class FaultNotifierPOATie extends FaultNotifierPOA
{
    /**
     * Receives every forwarded call; it can be swapped at runtime with the _delegate setter.
     */
    private FaultNotifierOperations _tie;
    private POA _poa;

    // Constructors

    public FaultNotifierPOATie(FaultNotifierOperations delegate) {
        // Leaves _poa null, so _default_POA falls back to the inherited default.
        _tie = delegate;
    }

    public FaultNotifierPOATie(FaultNotifierOperations delegate, POA poa) {
        _tie = delegate;
        _poa = poa;
    }

    public FaultNotifierOperations _delegate() {
        return _tie;
    }

    public void _delegate(FaultNotifierOperations delegate) {
        // Calls made after this go to the new delegate.
        _tie = delegate;
    }

    public POA _default_POA() {
        // A POA supplied to the constructor takes precedence over the inherited default.
        if (_poa != null) {
            return _poa;
        }
        return super._default_POA();
    }
    //
    // IDL operations
    //
    public void push_structured_fault (org.omg.CosNotification.StructuredEvent structured_event) 
    {
        // Forwards unchanged; exceptions from the delegate reach _invoke as if the servant had
        // thrown them.
        _tie.push_structured_fault (structured_event);
    }

    public void push_sequence_fault (org.omg.CosNotification.StructuredEvent[] sequence_event)
    {
        _tie.push_sequence_fault (sequence_event);
    }

    public org.omg.CosNotifyFilter.Filter create_subscription_filter (java.lang.String grammar) throws org.omg.CosNotifyFilter.InvalidGrammar
    {
        return _tie.create_subscription_filter (grammar);
    }

    public long connect_structured_fault_consumer (org.omg.CosNotifyComm.StructuredPushConsumer push_consumer, org.omg.CosNotifyFilter.Filter filter)
    {
        return _tie.connect_structured_fault_consumer (push_consumer, filter);
    }

    public long connect_sequence_fault_consumer (org.omg.CosNotifyComm.SequencePushConsumer push_consumer, org.omg.CosNotifyFilter.Filter filter)
    {
        return _tie.connect_sequence_fault_consumer (push_consumer, filter);
    }

    public void disconnect_consumer (long consumerID) throws org.omg.CosEventComm.Disconnected
    {
        _tie.disconnect_consumer (consumerID);
    }

} // FaultNotifierPOATie
