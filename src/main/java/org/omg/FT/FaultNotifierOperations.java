package org.omg.FT;

/**
 * Generated from IDL interface "FaultNotifier" 
 * Accepts fault events and forwards them to consumers that are
 * connected with a subscription filter.
 */
public interface FaultNotifierOperations 
{
    /* operations  */
    void push_structured_fault (org.omg.CosNotification.StructuredEvent structured_event);
    void push_sequence_fault (org.omg.CosNotification.StructuredEvent[] sequence_event);
    org.omg.CosNotifyFilter.Filter create_subscription_filter (java.lang.String grammar) throws org.omg.CosNotifyFilter.InvalidGrammar;
    long connect_structured_fault_consumer (org.omg.CosNotifyComm.StructuredPushConsumer push_consumer, org.omg.CosNotifyFilter.Filter filter);
    long connect_sequence_fault_consumer (org.omg.CosNotifyComm.SequencePushConsumer push_consumer, org.omg.CosNotifyFilter.Filter filter);
    void disconnect_consumer (long consumerID) throws org.omg.CosEventComm.Disconnected;
} // interface FaultNotifierOperations
