/*
 * A client-side proxy for a remote fault notifier. Each call either marshals its arguments into a
 * request, sends it through the ORB and unmarshals the reply, or, when the target servant lives in
 * the same ORB, calls the servant's operations directly. All six operations share one loop shape.
 * A RemarshalException or a null servant from _servant_preinvoke restarts the loop, and locality
 * is checked again on each pass. User exceptions in a reply are matched by repository id to their
 * declared Java types, and any other id becomes a CORBA UNKNOWN. The connect calls return a long
 * consumer id, which disconnect_consumer takes back.
 */
package org.omg.FT;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosNotification.EventBatchHelper;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.StructuredEventHelper;
import org.omg.CosNotifyComm.SequencePushConsumer;
import org.omg.CosNotifyComm.SequencePushConsumerHelper;
import org.omg.CosNotifyComm.StructuredPushConsumer;
import org.omg.CosNotifyComm.StructuredPushConsumerHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.InvalidGrammar;
import org.omg.CosNotifyFilter.InvalidGrammarHelper;
import org.omg.FT.FaultNotifierPackage.ConsumerIdHelper;

public class _FaultNotifierStub extends ObjectImpl implements FaultNotifier {
    public _FaultNotifierStub() {
        super();
    }

    /**
     * This is the only repository id the stub reports through _ids(). The array is static and
     * returned as is, so every instance shares it.
     */
    static final String[] _ids_list = { "IDL:omg.org/FT/FaultNotifier:1.0" };

    @Override
    public String[] _ids() {
        return _ids_list;
    }

    @Override
    public void push_structured_fault(StructuredEvent event) {
        // Both streams are declared outside the loop so the finally block can release whatever
        // reply the latest attempt received.
        OutputStream _output = null;
        InputStream _input = null;
        // The loop ends only by return or throw. A caught RemarshalException falls out of its
        // empty handler and comes back here for a fresh attempt.
        for (;;) {
            try {
                // Locality is tested on every pass, because a retry may switch between the remote
                // and colocated paths.
                if (!_is_local()) {

                    try {
                        // Passing true asks for a response, so _invoke waits for the server's
                        // reply instead of sending one-way.
                        _output = _request("push_structured_fault", true);
                        StructuredEventHelper.write(_output, event);
                        // _invoke sends the request and returns the reply stream. If the server
                        // raised a user exception, it throws ApplicationException instead.
                        _input = _invoke(_output);
                        return;
                    } catch (RemarshalException _exception) {
                    } catch (ApplicationException _exception) {
                        String _exception_id = _exception.getId();
                        // This operation declares no user exceptions, so every id reaching here
                        // becomes UNKNOWN. Being a SystemException, it passes the outer handler
                        // unchanged.
                        throw new UNKNOWN("Unexcepected User Exception: " + _exception_id);
                    } finally {
                        // This runs after success, after a remarshal and after a failure. On a
                        // retry, _input may still hold the reply from an earlier attempt.
                        _releaseReply(_input);
                    }
                } else {
                    // Requests the colocated servant checked against the operations interface. A
                    // null result means local dispatch is not possible now, so the loop tries
                    // again.
                    ServantObject _so = _servant_preinvoke("push_structured_fault", _opsClass);

                    if (_so == null)
                        continue;
                    FaultNotifierOperations _self = (FaultNotifierOperations) _so.servant;
                    try {
                        _self.push_structured_fault(event);
                        return;
                    } finally {
                        // Each successful preinvoke is paired with a postinvoke, even when the
                        // servant throws.
                        _servant_postinvoke(_so);
                    }
                }
            } catch (SystemException ex) {
                // ORB system exceptions, including the UNKNOWN built above, reach the caller
                // untouched.
                throw ex;
            } catch (Throwable ex) {
                // Any other throwable, such as a runtime exception from a local servant, is
                // rethrown as is through rethrow instead of being wrapped.
                throw rethrow(ex);
            }
        }
    }

    @Override
    public void push_sequence_fault(StructuredEvent[] events) {
        OutputStream _output = null;
        InputStream _input = null;
        for (;;) {
            try {
                if (!_is_local()) {

                    try {
                        _output = _request("push_sequence_fault", true);
                        // The whole array is written as one event batch, so an empty array still
                        // produces a valid request.
                        EventBatchHelper.write(_output, events);
                        _input = _invoke(_output);
                        return;
                    } catch (RemarshalException _exception) {
                    } catch (ApplicationException _exception) {
                        String _exception_id = _exception.getId();
                        throw new UNKNOWN("Unexcepected User Exception: " + _exception_id);
                    } finally {
                        _releaseReply(_input);
                    }
                } else {
                    ServantObject _so = _servant_preinvoke("push_sequence_fault", _opsClass);

                    if (_so == null)
                        continue;
                    FaultNotifierOperations _self = (FaultNotifierOperations) _so.servant;
                    try {
                        _self.push_sequence_fault(events);
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            } catch (SystemException ex) {
                throw ex;
            } catch (Throwable ex) {
                throw rethrow(ex);
            }
        }
    }

    @Override
    public Filter create_subscription_filter(String grammar) throws InvalidGrammar {
        OutputStream _output = null;
        InputStream _input = null;
        for (;;) {
            try {
                if (!_is_local()) {

                    try {
                        _output = _request("create_subscription_filter", true);
                        _output.write_string(grammar);
                        _input = _invoke(_output);
                        // The filter reference must be read before the finally block releases the
                        // reply stream it comes from.
                        Filter _result = FilterHelper.read(_input);
                        return _result;
                    } catch (RemarshalException _exception) {
                    } catch (ApplicationException _exception) {
                        String _exception_id = _exception.getId();
                        // For example, a reply whose id equals InvalidGrammarHelper.id() has its
                        // exception body read from the ApplicationException's stream. The
                        // resulting InvalidGrammar is then thrown, caught by the outer Throwable
                        // handler, and passed on unchanged by rethrow.
                        if (_exception_id.equals(InvalidGrammarHelper.id()))
                            throw InvalidGrammarHelper.read(_exception.getInputStream());
                        throw new UNKNOWN("Unexcepected User Exception: " + _exception_id);
                    } finally {
                        _releaseReply(_input);
                    }
                } else {
                    ServantObject _so = _servant_preinvoke("create_subscription_filter", _opsClass);

                    if (_so == null)
                        continue;
                    FaultNotifierOperations _self = (FaultNotifierOperations) _so.servant;
                    try {
                        // On the local path, an InvalidGrammar from the servant leaves through the
                        // same outer handler and reaches the caller unchanged.
                        return _self.create_subscription_filter(grammar);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            } catch (SystemException ex) {
                throw ex;
            } catch (Throwable ex) {
                throw rethrow(ex);
            }
        }
    }

    @Override
    public long connect_structured_fault_consumer(StructuredPushConsumer consumer, Filter filter) {
        OutputStream _output = null;
        InputStream _input = null;
        for (;;) {
            try {
                if (!_is_local()) {

                    try {
                        _output = _request("connect_structured_fault_consumer", true);
                        // Consumer and filter are written in this order, which is the argument
                        // order the server must unmarshal.
                        StructuredPushConsumerHelper.write(_output, consumer);
                        FilterHelper.write(_output, filter);
                        _input = _invoke(_output);
                        // The id read here is the value disconnect_consumer expects later,
                        // marshalled with the same ConsumerIdHelper.
                        long _result = ConsumerIdHelper.read(_input);
                        return _result;
                    } catch (RemarshalException _exception) {
                    } catch (ApplicationException _exception) {
                        String _exception_id = _exception.getId();
                        throw new UNKNOWN("Unexcepected User Exception: " + _exception_id);
                    } finally {
                        _releaseReply(_input);
                    }
                } else {
                    ServantObject _so = _servant_preinvoke("connect_structured_fault_consumer", _opsClass);

                    if (_so == null)
                        continue;
                    FaultNotifierOperations _self = (FaultNotifierOperations) _so.servant;
                    try {
                        return _self.connect_structured_fault_consumer(consumer, filter);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            } catch (SystemException ex) {
                throw ex;
            } catch (Throwable ex) {
                throw rethrow(ex);
            }
        }
    }

    @Override
    public long connect_sequence_fault_consumer(SequencePushConsumer consumer, Filter filter) {
        OutputStream _output = null;
        InputStream _input = null;
        for (;;) {
            try {
                if (!_is_local()) {

                    try {
                        _output = _request("connect_sequence_fault_consumer", true);
                        // This is the same write order as the structured connect, consumer first
                        // and then filter, but with the sequence consumer's helper.
                        SequencePushConsumerHelper.write(_output, consumer);
                        FilterHelper.write(_output, filter);
                        _input = _invoke(_output);
                        long _result = ConsumerIdHelper.read(_input);
                        return _result;
                    } catch (RemarshalException _exception) {
                    } catch (ApplicationException _exception) {
                        String _exception_id = _exception.getId();
                        throw new UNKNOWN("Unexcepected User Exception: " + _exception_id);
                    } finally {
                        _releaseReply(_input);
                    }
                } else {
                    ServantObject _so = _servant_preinvoke("connect_sequence_fault_consumer", _opsClass);

                    if (_so == null)
                        continue;
                    FaultNotifierOperations _self = (FaultNotifierOperations) _so.servant;
                    try {
                        return _self.connect_sequence_fault_consumer(consumer, filter);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            } catch (SystemException ex) {
                throw ex;
            } catch (Throwable ex) {
                throw rethrow(ex);
            }
        }
    }

    @Override
    public void disconnect_consumer(long consumerId) throws Disconnected {
        OutputStream _output = null;
        InputStream _input = null;
        for (;;) {
            try {
                if (!_is_local()) {

                    try {
                        _output = _request("disconnect_consumer", true);
                        // The id is written with the helper the connect calls use to read it, so
                        // both ends agree on its encoding.
                        ConsumerIdHelper.write(_output, consumerId);
                        _input = _invoke(_output);
                        return;
                    } catch (RemarshalException _exception) {
                    } catch (ApplicationException _exception) {
                        String _exception_id = _exception.getId();
                        // Only Disconnected is mapped to its own type here. Any other user
                        // exception id still becomes UNKNOWN.
                        if (_exception_id.equals(DisconnectedHelper.id()))
                            throw DisconnectedHelper.read(_exception.getInputStream());
                        throw new UNKNOWN("Unexcepected User Exception: " + _exception_id);
                    } finally {
                        _releaseReply(_input);
                    }
                } else {
                    ServantObject _so = _servant_preinvoke("disconnect_consumer", _opsClass);

                    if (_so == null)
                        continue;
                    FaultNotifierOperations _self = (FaultNotifierOperations) _so.servant;
                    try {
                        // A Disconnected thrown by a local servant propagates through the outer
                        // Throwable handler exactly as the remote case does.
                        _self.disconnect_consumer(consumerId);
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            } catch (SystemException ex) {
                throw ex;
            } catch (Throwable ex) {
                throw rethrow(ex);
            }
        }
    }

    /**
     * This is the expected servant type passed to every _servant_preinvoke call. The later casts
     * to FaultNotifierOperations depend on it.
     */
    private static final Class _opsClass = FaultNotifierOperations.class;

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked throwables pass through
        // without a throws clause or wrapping. The method never returns normally; its return type
        // only lets callers write throw rethrow(ex) as a terminating statement.
        throw (T) thrown;
    }
}
