/*
 * Client-side proxy for the FT GenericFactory interface. Each operation either builds a GIOP
 * request, sends it and unmarshals the reply, or, when the target servant lives in this ORB, calls
 * that servant directly through the GenericFactoryOperations interface. Every operation except
 * _ids runs in an endless loop that it leaves only by returning, by the break after a completed
 * call, or by throwing. A RemarshalException from the ORB or a null ServantObject from
 * _servant_preinvoke sends control back to the top, where _is_local is checked again. Remote user
 * exceptions arrive as ApplicationException and are mapped by repository id to the typed FT
 * exceptions the method declares, and any other id becomes CORBA UNKNOWN.
 */
package org.omg.FT;

/**
 * Extends ObjectImpl so the ORB-supplied delegate does the request, reply and collocation work
 * behind _request, _invoke and _is_local. Implements GenericFactory so this proxy can be used
 * wherever that interface is expected.
 */
public class _GenericFactoryStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.FT.GenericFactory
{
    /**
     * The single repository id this stub reports through _ids, which ObjectImpl requires every
     * stub to supply.
     */
    static final String[] _ids_list = {"IDL:omg.org/FT/GenericFactory:1.0"};

    /**
     * Returns the shared static array itself, not a copy, so a caller that writes into it changes
     * the ids seen by every instance of this stub.
     */
    public String[] _ids()
    {
        return _ids_list;
    }

    /**
     * Asks the factory to create an object. The reference comes back as the return value, and the
     * creation id comes back through the AnyHolder out parameter. The id is read with the same
     * FactoryCreationIdHelper that delete_object and activate_object use to write their id
     * argument. On the remote path the holder is set only after the reference has been read, so a
     * reply that fails part-way leaves the holder's previous value in place.
     */
    public org.omg.CORBA.Object create_object(final String _tao_action,
                                              final org.omg.FT.Property[] _tao_factory_criteria,
                                              final org.omg.CORBA.AnyHolder _tao_creation_id)
        throws
            org.omg.FT.NoFactory,
            org.omg.FT.ObjectNotCreated,
            org.omg.FT.InvalidCriteria,
            org.omg.FT.InvalidProperty,
            org.omg.FT.CannotMeetCriteria
    {
        // This loop ends only by return or throw. Because _is_local is evaluated again on each
        // pass, a retry can switch between the remote path and the collocated path.
        while(true)
        {
            // _is_local asks the delegate whether the target servant is in this ORB. Only then is
            // the direct call in the else branch attempted.
            if(!this._is_local())
            {
                // Declared outside the inner try so the finally below can hand back whatever reply
                // stream exists. It stays null if _request or _invoke throws before a reply
                // arrives.
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try
                    {
                        // The true flag says a reply is expected, so _invoke waits for the reply
                        // or an exception. The operation name must match the IDL name the server
                        // dispatches on.
                        _out = this._request("create_object", true);
                        // Arguments are written in IDL parameter order, and the server reads them
                        // in that same order, so swapping these writes would corrupt the request.
                        // The AnyHolder is a pure out parameter and is not written at all.
                        TypeIdHelper.write(_out, _tao_action);
                        org.omg.FT.CriteriaHelper.write(_out, _tao_factory_criteria);
                        _in = this._invoke(_out);
                        // The reply body carries the return value first and the out parameters
                        // after it, which is why the object reference must be read before the
                        // creation id.
                        org.omg.CORBA.Object _tao_return = _in.read_Object();
                        _tao_creation_id.value = org.omg.FT.GenericFactoryPackage.FactoryCreationIdHelper.read(_in);
                        return _tao_return;
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _tao_remarshal)
                    {
                        // The ORB raises RemarshalException when the request has to be built
                        // again, for example after a location forward. Continue restarts the loop
                        // once the finally has released any reply.
                        continue;
                    }
                    catch(final org.omg.CORBA.portable.ApplicationException _tao_ex)
                    {
                        // The exception's repository id decides which helper may decode the body
                        // from getInputStream. Decoding with a helper for another exception would
                        // misread the stream.
                        final String _tao_id = _tao_ex.getId();
                        // Checked in a fixed order against the five user exceptions declared on
                        // create_object. Each match throws the decoded exception, so at most one
                        // branch runs.
                        if(_tao_id.equals(org.omg.FT.NoFactoryHelper.id()))
                        {
                            throw org.omg.FT.NoFactoryHelper.read(_tao_ex.getInputStream());
                        }
                        else
                        if(_tao_id.equals(org.omg.FT.ObjectNotCreatedHelper.id()))
                        {
                            throw org.omg.FT.ObjectNotCreatedHelper.read(_tao_ex.getInputStream());
                        }
                        else
                        if(_tao_id.equals(org.omg.FT.InvalidCriteriaHelper.id()))
                        {
                            throw org.omg.FT.InvalidCriteriaHelper.read(_tao_ex.getInputStream());
                        }
                        else
                        if(_tao_id.equals(org.omg.FT.InvalidPropertyHelper.id()))
                        {
                            throw org.omg.FT.InvalidPropertyHelper.read(_tao_ex.getInputStream());
                        }
                        else
                        if(_tao_id.equals(org.omg.FT.CannotMeetCriteriaHelper.id()))
                        {
                            throw org.omg.FT.CannotMeetCriteriaHelper.read(_tao_ex.getInputStream());
                        }
                        else
                        {
                            // An id that create_object does not declare cannot be thrown as a
                            // checked exception here. It is reported instead as the unchecked
                            // system exception UNKNOWN, with the id in the message.
                            throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _tao_id);
                        }
                    }
                }
                finally
                {
                    // Runs on return, throw and continue alike. It gives the reply buffer back to
                    // the ORB before the next retry or before control leaves the method.
                    this._releaseReply(_in);
                }
            }
            else
            {
                // Collocated path. _servant_preinvoke checks the servant against _opsClass and
                // returns null when the servant cannot be used locally. The null case retries the
                // loop, which may then take the remote path.
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("create_object", _opsClass);
                if(_so == null)
                    continue;
                // The cast targets the operations interface passed to _servant_preinvoke, so the
                // servant is called as a plain Java object with no marshaling. It receives the
                // caller's own argument objects and AnyHolder.
                final org.omg.FT.GenericFactoryOperations _localServant = (org.omg.FT.GenericFactoryOperations) _so.servant;

                try
                {
                    // Anything the servant throws, typed FT exceptions included, propagates
                    // unchanged. The ApplicationException mapping of the remote branch plays no
                    // part here.
                    return _localServant.create_object(_tao_action, _tao_factory_criteria, _tao_creation_id);
                }
                finally
                {
                    // Each non-null result of _servant_preinvoke must be matched by this call, so
                    // it sits in a finally that runs whether the servant returns or throws.
                    this._servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Removes the object named by a creation id. Only ObjectNotFound is mapped from a remote
     * reply, and any other user exception id becomes UNKNOWN.
     */
    public void delete_object(final org.omg.CORBA.Any _tao_factory_creation_id)
        throws
            org.omg.FT.ObjectNotFound
    {
        // Unlike create_object, this void operation leaves the loop through the break after the
        // if/else. That break is reached once either path completes without a continue.
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try
                    {
                        _out = this._request("delete_object", true);
                        // Marshaled with FactoryCreationIdHelper, the same helper create_object
                        // uses to read the id out of its reply, so the id travels in one encoding
                        // both ways.
                        org.omg.FT.GenericFactoryPackage.FactoryCreationIdHelper.write(_out, _tao_factory_creation_id);
                        // A void operation's reply has no body. It is fetched only to learn
                        // whether the call succeeded or raised an exception, and the finally then
                        // releases it.
                        _in = this._invoke(_out);
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _tao_remarshal)
                    {
                        // Retries the whole request from scratch, including the fresh _request
                        // call and the rewritten creation id.
                        continue;
                    }
                    catch(final org.omg.CORBA.portable.ApplicationException _tao_ex)
                    {
                        final String _tao_id = _tao_ex.getId();
                        if(_tao_id.equals(org.omg.FT.ObjectNotFoundHelper.id()))
                        {
                            // ObjectNotFound is the only user exception delete_object declares, so
                            // it is the only one decoded into its typed form.
                            throw org.omg.FT.ObjectNotFoundHelper.read(_tao_ex.getInputStream());
                        }
                        else
                        {
                            throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _tao_id);
                        }
                    }
                }
                finally
                {
                    // Releases the reply even when this pass ends in continue, so each retry
                    // starts without holding the previous reply.
                    this._releaseReply(_in);
                }
            }
            else
            {
                // The name passed here is the operation name, the same string the remote branch
                // sends. It lets the ORB's collocation checks treat both paths alike.
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("delete_object", _opsClass);
                if(_so == null)
                    continue;
                final org.omg.FT.GenericFactoryOperations _localServant = (org.omg.FT.GenericFactoryOperations) _so.servant;

                try
                {
                    // A collocated call runs on the caller's thread, and ObjectNotFound from the
                    // servant reaches the caller directly.
                    _localServant.delete_object(_tao_factory_creation_id);
                }
                finally
                {
                    this._servant_postinvoke(_so);
                }
            }
            // Reached only after a successful remote reply or a normal return from the servant.
            // The continue statements skip it.
            break;
        }
    }

    /**
     * Activates the object for a creation id, with a retry limit and a redundancy flag. Its
     * marshaling and exception handling match delete_object except for the two extra arguments.
     */
    public void activate_object(final org.omg.CORBA.Any _tao_factory_creation_id, final long _tao_max_retries, final boolean _tao_permit_redundancy)
        throws
            org.omg.FT.ObjectNotFound
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try
                    {
                        _out = this._request("activate_object", true);
                        // The creation id goes first, using the same helper as delete_object,
                        // followed by the two scalars in IDL parameter order.
                        org.omg.FT.GenericFactoryPackage.FactoryCreationIdHelper.write(_out, _tao_factory_creation_id);
                        // A Java long maps to IDL long long, so write_longlong sends all 64 bits
                        // of the retry limit. The boolean follows it as a single octet-sized
                        // value.
                        _out.write_longlong(_tao_max_retries);
                        _out.write_boolean(_tao_permit_redundancy);
                        _in = this._invoke(_out);
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _tao_remarshal)
                    {
                        continue;
                    }
                    catch(final org.omg.CORBA.portable.ApplicationException _tao_ex)
                    {
                        final String _tao_id = _tao_ex.getId();
                        if(_tao_id.equals(org.omg.FT.ObjectNotFoundHelper.id()))
                        {
                            // Only ObjectNotFound is declared, so only that id is decoded. A user
                            // exception with any other id becomes UNKNOWN below.
                            throw org.omg.FT.ObjectNotFoundHelper.read(_tao_ex.getInputStream());
                        }
                        else
                        {
                            throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _tao_id);
                        }
                    }
                }
                finally
                {
                    this._releaseReply(_in);
                }
            }
            else
            {
                // When the servant is found collocated, the long and boolean reach it unchanged,
                // with no encoding step.
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("activate_object", _opsClass);
                if(_so == null)
                    continue;
                final org.omg.FT.GenericFactoryOperations _localServant = (org.omg.FT.GenericFactoryOperations) _so.servant;

                try
                {
                    _localServant.activate_object(_tao_factory_creation_id, _tao_max_retries, _tao_permit_redundancy);
                }
                finally
                {
                    this._servant_postinvoke(_so);
                }
            }
            // Exits the loop once either path has finished without asking for a retry.
            break;
        }
    }

    /**
     * Sends a creation id together with an object reference for a gateway. ObjectNotFound is the
     * only user exception mapped from the reply.
     */
    public void install_gateway(final org.omg.CORBA.Any _tao_creation_id, final org.omg.CORBA.Object _tao_gateway)
        throws
            org.omg.FT.ObjectNotFound
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try
                    {
                        _out = this._request("install_gateway", true);
                        // Here the creation id is written as a plain any with write_any, not
                        // through FactoryCreationIdHelper as in delete_object and activate_object.
                        _out.write_any(_tao_creation_id);
                        // write_Object sends the gateway's object reference, which the receiver
                        // can use to reach it, not the gateway's state.
                        _out.write_Object(_tao_gateway);
                        _in = this._invoke(_out);
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _tao_remarshal)
                    {
                        continue;
                    }
                    catch(final org.omg.CORBA.portable.ApplicationException _tao_ex)
                    {
                        final String _tao_id = _tao_ex.getId();
                        if(_tao_id.equals(org.omg.FT.ObjectNotFoundHelper.id()))
                        {
                            // Decodes and throws the typed ObjectNotFound exactly as delete_object
                            // and activate_object do.
                            throw org.omg.FT.ObjectNotFoundHelper.read(_tao_ex.getInputStream());
                        }
                        else
                        {
                            throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _tao_id);
                        }
                    }
                }
                finally
                {
                    this._releaseReply(_in);
                }
            }
            else
            {
                // In the collocated case the servant gets the very Any and reference objects the
                // caller passed in.
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("install_gateway", _opsClass);
                if(_so == null)
                    continue;
                final org.omg.FT.GenericFactoryOperations _localServant = (org.omg.FT.GenericFactoryOperations) _so.servant;

                try
                {
                    _localServant.install_gateway(_tao_creation_id, _tao_gateway);
                }
                finally
                {
                    this._servant_postinvoke(_so);
                }
            }
            // Exits the loop once either path has finished without asking for a retry.
            break;
        }
    }

    /**
     * Queries the factory for a load figure. It takes no arguments and declares no user
     * exceptions, so any ApplicationException ends in UNKNOWN.
     */
    public int get_load()
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try
                    {
                        // The request carries only the header and operation name, because the
                        // operation has no parameters.
                        _out = this._request("get_load", true);
                        _in = this._invoke(_out);
                        // IDL long is 32 bits, hence read_long into a Java int. The value is read
                        // before the finally releases the reply stream.
                        final int _tao_return = _in.read_long();
                        return _tao_return;
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _tao_remarshal)
                    {
                        // Retrying is safe here because nothing was written beyond the operation
                        // name.
                        continue;
                    }
                    catch(final org.omg.CORBA.portable.ApplicationException _tao_ex)
                    {
                        final String _tao_id = _tao_ex.getId();
                        // With no declared user exceptions, every id lands here, including ones a
                        // newer server might add.
                        throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _tao_id);
                    }
                }
                finally
                {
                    this._releaseReply(_in);
                }
            }
            else
            {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("get_load", _opsClass);
                if(_so == null)
                    continue;
                final org.omg.FT.GenericFactoryOperations _localServant = (org.omg.FT.GenericFactoryOperations) _so.servant;

                try
                {
                    // Returns straight from inside try. The finally still calls
                    // _servant_postinvoke before the value reaches the caller.
                    return _localServant.get_load();
                }
                finally
                {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends a type id with constructor arguments, value factories and method signature strings. No
     * user exceptions are declared, and nothing is returned.
     */
    public void add_new_type_id(final String _tao_mod_cat,
                                final String _tao_string_type_id,
                                final String[] _tao_seq_ctor_args,
                                final Object[] _tao_seq_property_value_factories,
                                final org.omg.FT.MethSignStr[] _tao_seq_meth_sign_strs)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try
                    {
                        _out = this._request("add_new_type_id", true);
                        // The two strings are written before the three sequences, matching the IDL
                        // parameter order the server reads.
                        _out.write_string(_tao_mod_cat);
                        _out.write_string(_tao_string_type_id);
                        // StringSeqHelper writes the element count and then each string, so an
                        // empty array goes out as a length of zero with no elements.
                        org.omg.CORBA.StringSeqHelper.write(_out, _tao_seq_ctor_args);
                        // The Object array is marshaled by AbstractBaseSeqHelper, so each element
                        // must be something that helper can encode.
                        org.omg.FT.AbstractBaseSeqHelper.write(_out, _tao_seq_property_value_factories);
                        // MethSignStrsHelper writes the whole sequence of signature structs, each
                        // marshaled field by field after the sequence length.
                        org.omg.FT.MethSignStrsHelper.write(_out, _tao_seq_meth_sign_strs);
                        _in = this._invoke(_out);
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _tao_remarshal)
                    {
                        // Restarts by writing every argument again into a new request, since the
                        // old stream is discarded.
                        continue;
                    }
                    catch(final org.omg.CORBA.portable.ApplicationException _tao_ex)
                    {
                        final String _tao_id = _tao_ex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _tao_id);
                    }
                }
                finally
                {
                    this._releaseReply(_in);
                }
            }
            else
            {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("add_new_type_id", _opsClass);
                if(_so == null)
                    continue;
                final org.omg.FT.GenericFactoryOperations _localServant = (org.omg.FT.GenericFactoryOperations) _so.servant;

                try
                {
                    // The collocated servant receives the caller's arrays themselves, so whatever
                    // it does to them is visible to the caller.
                    _localServant.add_new_type_id(_tao_mod_cat, _tao_string_type_id, _tao_seq_ctor_args, _tao_seq_property_value_factories, _tao_seq_meth_sign_strs);
                }
                finally
                {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Removes a type by its string id. It sends one string and expects an empty reply.
     */
    public void remove_type_id(final String _tao_string_type_id)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try
                    {
                        _out = this._request("remove_type_id", true);
                        // The only argument, the string type id, forms the whole request body.
                        _out.write_string(_tao_string_type_id);
                        _in = this._invoke(_out);
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _tao_remarshal)
                    {
                        continue;
                    }
                    catch(final org.omg.CORBA.portable.ApplicationException _tao_ex)
                    {
                        final String _tao_id = _tao_ex.getId();
                        // No user exceptions are declared, so every ApplicationException is
                        // reported as UNKNOWN.
                        throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _tao_id);
                    }
                }
                finally
                {
                    this._releaseReply(_in);
                }
            }
            else
            {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("remove_type_id", _opsClass);
                if(_so == null)
                    continue;
                final org.omg.FT.GenericFactoryOperations _localServant = (org.omg.FT.GenericFactoryOperations) _so.servant;

                try
                {
                    _localServant.remove_type_id(_tao_string_type_id);
                }
                finally
                {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Changes the class name bound to a type id. The id and the new name are sent in that order.
     */
    public void modify_class_name_ti(final String _tao_string_type_id, final String _tao_class_name)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try
                    {
                        _out = this._request("modify_class_name_ti", true);
                        // The type id precedes the class name. The server reads positionally, so
                        // swapping the two would bind the name to the wrong key.
                        _out.write_string(_tao_string_type_id);
                        _out.write_string(_tao_class_name);
                        _in = this._invoke(_out);
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _tao_remarshal)
                    {
                        continue;
                    }
                    catch(final org.omg.CORBA.portable.ApplicationException _tao_ex)
                    {
                        final String _tao_id = _tao_ex.getId();
                        // As in the other undeclared operations, any user exception id becomes
                        // UNKNOWN.
                        throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _tao_id);
                    }
                }
                finally
                {
                    this._releaseReply(_in);
                }
            }
            else
            {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("modify_class_name_ti", _opsClass);
                if(_so == null)
                    continue;
                final org.omg.FT.GenericFactoryOperations _localServant = (org.omg.FT.GenericFactoryOperations) _so.servant;

                try
                {
                    _localServant.modify_class_name_ti(_tao_string_type_id, _tao_class_name);
                }
                finally
                {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Like modify_class_name_ti, but it also carries new constructor arguments and value factories
     * after the two strings.
     */
    public void modify_class_name_ti_ctr(final String _tao_string_type_id,
                                         final String _tao_class_name,
                                         final String[] _tao_seq_ctor_args,
                                         final Object[] _tao_seq_property_value_factories)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try
                    {
                        _out = this._request("modify_class_name_ti_ctr", true);
                        _out.write_string(_tao_string_type_id);
                        _out.write_string(_tao_class_name);
                        // The string sequence goes first and the value factories second, mirroring
                        // the IDL parameter order.
                        org.omg.CORBA.StringSeqHelper.write(_out, _tao_seq_ctor_args);
                        // Uses the same AbstractBaseSeqHelper encoding as add_new_type_id, so the
                        // elements face the same encoding constraints.
                        org.omg.FT.AbstractBaseSeqHelper.write(_out, _tao_seq_property_value_factories);
                        _in = this._invoke(_out);
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _tao_remarshal)
                    {
                        continue;
                    }
                    catch(final org.omg.CORBA.portable.ApplicationException _tao_ex)
                    {
                        final String _tao_id = _tao_ex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _tao_id);
                    }
                }
                finally
                {
                    this._releaseReply(_in);
                }
            }
            else
            {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("modify_class_name_ti_ctr", _opsClass);
                if(_so == null)
                    continue;
                final org.omg.FT.GenericFactoryOperations _localServant = (org.omg.FT.GenericFactoryOperations) _so.servant;

                try
                {
                    // The collocated path passes the arrays by reference to the servant.
                    _localServant.modify_class_name_ti_ctr(_tao_string_type_id, _tao_class_name, _tao_seq_ctor_args, _tao_seq_property_value_factories);
                }
                finally
                {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Adds one method signature, given as a single MethSignStr struct, to a type id.
     */
    public void add_new_method_type_id_s(final String _tao_string_type_id, final org.omg.FT.MethSignStr _tao_meth_sign_str)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try
                    {
                        _out = this._request("add_new_method_type_id_s", true);
                        _out.write_string(_tao_string_type_id);
                        // MethSignStrHelper marshals one struct. add_new_type_id uses the plural
                        // helper for a whole sequence of them.
                        org.omg.FT.MethSignStrHelper.write(_out, _tao_meth_sign_str);
                        _in = this._invoke(_out);
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _tao_remarshal)
                    {
                        continue;
                    }
                    catch(final org.omg.CORBA.portable.ApplicationException _tao_ex)
                    {
                        final String _tao_id = _tao_ex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _tao_id);
                    }
                }
                finally
                {
                    this._releaseReply(_in);
                }
            }
            else
            {
                // The collocated servant receives the caller's struct instance itself.
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("add_new_method_type_id_s", _opsClass);
                if(_so == null)
                    continue;
                final org.omg.FT.GenericFactoryOperations _localServant = (org.omg.FT.GenericFactoryOperations) _so.servant;

                try
                {
                    _localServant.add_new_method_type_id_s(_tao_string_type_id, _tao_meth_sign_str);
                }
                finally
                {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Adds a method description built from separate pieces: the name, parameter TypeCodes,
     * exception TypeCodes, argument modes and a return mode.
     */
    public void add_new_method_type_id_d(final String _tao_string_type_id,
                                         final String _tao_method_name,
                                         final org.omg.CORBA.TypeCode[] _tao_seq_param_type_codes,
                                         final org.omg.CORBA.TypeCode[] _tao_seq_user_excep_type_codes,
                                         final int[] _tao_seq_arg_mode,
                                         final char _tao_return_mode)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try
                    {
                        _out = this._request("add_new_method_type_id_d", true);
                        _out.write_string(_tao_string_type_id);
                        _out.write_string(_tao_method_name);
                        // Parameter TypeCodes and exception TypeCodes share one helper, so they
                        // are told apart only by their position in the request.
                        org.omg.FT.TypeCodeSeqHelper.write(_out, _tao_seq_param_type_codes);
                        org.omg.FT.TypeCodeSeqHelper.write(_out, _tao_seq_user_excep_type_codes);
                        // Each int in the argument-mode array goes out as a 32-bit IDL long,
                        // prefixed by the element count.
                        org.omg.FT.longseqHelper.write(_out, _tao_seq_arg_mode);
                        // IDL char is a narrow character type, so the return mode is sent only if
                        // the ORB's char code set can carry it.
                        _out.write_char(_tao_return_mode);
                        _in = this._invoke(_out);
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _tao_remarshal)
                    {
                        continue;
                    }
                    catch(final org.omg.CORBA.portable.ApplicationException _tao_ex)
                    {
                        final String _tao_id = _tao_ex.getId();
                        // Undeclared user exception ids end as UNKNOWN, as with the other
                        // type-management calls.
                        throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _tao_id);
                    }
                }
                finally
                {
                    this._releaseReply(_in);
                }
            }
            else
            {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("add_new_method_type_id_d", _opsClass);
                if(_so == null)
                    continue;
                final org.omg.FT.GenericFactoryOperations _localServant = (org.omg.FT.GenericFactoryOperations) _so.servant;

                try
                {
                    _localServant.add_new_method_type_id_d(_tao_string_type_id, _tao_method_name, _tao_seq_param_type_codes, _tao_seq_user_excep_type_codes, _tao_seq_arg_mode, _tao_return_mode);
                }
                finally
                {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Removes a method from a type id. The type id and then the method name are sent.
     */
    public void remove_method_type_id(final String _tao_string_type_id, final String _tao_method_name)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try
                    {
                        _out = this._request("remove_method_type_id", true);
                        _out.write_string(_tao_string_type_id);
                        // The method name comes second, after the type id that scopes it.
                        _out.write_string(_tao_method_name);
                        _in = this._invoke(_out);
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _tao_remarshal)
                    {
                        continue;
                    }
                    catch(final org.omg.CORBA.portable.ApplicationException _tao_ex)
                    {
                        final String _tao_id = _tao_ex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _tao_id);
                    }
                }
                finally
                {
                    this._releaseReply(_in);
                }
            }
            else
            {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("remove_method_type_id", _opsClass);
                if(_so == null)
                    continue;
                final org.omg.FT.GenericFactoryOperations _localServant = (org.omg.FT.GenericFactoryOperations) _so.servant;

                try
                {
                    _localServant.remove_method_type_id(_tao_string_type_id, _tao_method_name);
                }
                finally
                {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Inserts a parameter into a method. The parameter is described by a TypeCode, its position
     * and its argument mode.
     */
    public void modify_meth_type_id_add_param(final String _tao_string_type_id,
                                              final String _tao_method_name,
                                              final org.omg.CORBA.TypeCode _tao_param,
                                              final int _tao_position,
                                              final int _tao_argument_mode)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try
                    {
                        _out = this._request("modify_meth_type_id_add_param", true);
                        _out.write_string(_tao_string_type_id);
                        _out.write_string(_tao_method_name);
                        // The TypeCode is written whole, followed by the position and the argument
                        // mode as two 32-bit longs in that order. modify_meth_type_id_modify_param
                        // sends the same layout under its own operation name.
                        _out.write_TypeCode(_tao_param);
                        _out.write_long(_tao_position);
                        _out.write_long(_tao_argument_mode);
                        _in = this._invoke(_out);
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _tao_remarshal)
                    {
                        continue;
                    }
                    catch(final org.omg.CORBA.portable.ApplicationException _tao_ex)
                    {
                        final String _tao_id = _tao_ex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _tao_id);
                    }
                }
                finally
                {
                    this._releaseReply(_in);
                }
            }
            else
            {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("modify_meth_type_id_add_param", _opsClass);
                if(_so == null)
                    continue;
                final org.omg.FT.GenericFactoryOperations _localServant = (org.omg.FT.GenericFactoryOperations) _so.servant;

                try
                {
                    // The collocated servant receives the same TypeCode object the caller passed.
                    _localServant.modify_meth_type_id_add_param(_tao_string_type_id, _tao_method_name, _tao_param, _tao_position, _tao_argument_mode);
                }
                finally
                {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Inserts a user exception TypeCode at a position in a method's exception list.
     */
    public void modify_meth_type_id_add_exc(final String _tao_string_type_id,
                                            final String _tao_method_name,
                                            final org.omg.CORBA.TypeCode _tao_user_excep,
                                            final int _tao_position)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try
                    {
                        _out = this._request("modify_meth_type_id_add_exc", true);
                        _out.write_string(_tao_string_type_id);
                        _out.write_string(_tao_method_name);
                        // The exception TypeCode precedes its position, which goes out as a 32-bit
                        // IDL long.
                        _out.write_TypeCode(_tao_user_excep);
                        _out.write_long(_tao_position);
                        _in = this._invoke(_out);
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _tao_remarshal)
                    {
                        continue;
                    }
                    catch(final org.omg.CORBA.portable.ApplicationException _tao_ex)
                    {
                        final String _tao_id = _tao_ex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _tao_id);
                    }
                }
                finally
                {
                    this._releaseReply(_in);
                }
            }
            else
            {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("modify_meth_type_id_add_exc", _opsClass);
                if(_so == null)
                    continue;
                final org.omg.FT.GenericFactoryOperations _localServant = (org.omg.FT.GenericFactoryOperations) _so.servant;

                try
                {
                    // The servant gets the call directly, with the same argument order as the
                    // remote request.
                    _localServant.modify_meth_type_id_add_exc(_tao_string_type_id, _tao_method_name, _tao_user_excep, _tao_position);
                }
                finally
                {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Removes the parameter at a position. Only the two names and the position are sent.
     */
    public void modify_meth_type_id_remove_param(final String _tao_string_type_id, final String _tao_method_name, final int _tao_position)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try
                    {
                        _out = this._request("modify_meth_type_id_remove_param", true);
                        _out.write_string(_tao_string_type_id);
                        _out.write_string(_tao_method_name);
                        // The position is the last field and travels as a 32-bit IDL long.
                        _out.write_long(_tao_position);
                        _in = this._invoke(_out);
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _tao_remarshal)
                    {
                        continue;
                    }
                    catch(final org.omg.CORBA.portable.ApplicationException _tao_ex)
                    {
                        final String _tao_id = _tao_ex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _tao_id);
                    }
                }
                finally
                {
                    this._releaseReply(_in);
                }
            }
            else
            {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("modify_meth_type_id_remove_param", _opsClass);
                if(_so == null)
                    continue;
                final org.omg.FT.GenericFactoryOperations _localServant = (org.omg.FT.GenericFactoryOperations) _so.servant;

                try
                {
                    _localServant.modify_meth_type_id_remove_param(_tao_string_type_id, _tao_method_name, _tao_position);
                }
                finally
                {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Removes the user exception at a position. The request layout matches the parameter-removal
     * call, and only the operation name differs.
     */
    public void modify_meth_type_id_remove_exc(final String _tao_string_type_id, final String _tao_method_name, final int _tao_position)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try
                    {
                        _out = this._request("modify_meth_type_id_remove_exc", true);
                        _out.write_string(_tao_string_type_id);
                        _out.write_string(_tao_method_name);
                        // The position is the final field, written as a 32-bit IDL long.
                        _out.write_long(_tao_position);
                        _in = this._invoke(_out);
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _tao_remarshal)
                    {
                        continue;
                    }
                    catch(final org.omg.CORBA.portable.ApplicationException _tao_ex)
                    {
                        final String _tao_id = _tao_ex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _tao_id);
                    }
                }
                finally
                {
                    this._releaseReply(_in);
                }
            }
            else
            {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("modify_meth_type_id_remove_exc", _opsClass);
                if(_so == null)
                    continue;
                final org.omg.FT.GenericFactoryOperations _localServant = (org.omg.FT.GenericFactoryOperations) _so.servant;

                try
                {
                    _localServant.modify_meth_type_id_remove_exc(_tao_string_type_id, _tao_method_name, _tao_position);
                }
                finally
                {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Replaces the parameter at a position. The arguments match modify_meth_type_id_add_param, so
     * only the operation name tells the server to replace rather than insert.
     */
    public void modify_meth_type_id_modify_param(final String _tao_string_type_id,
                                                 final String _tao_method_name,
                                                 final org.omg.CORBA.TypeCode _tao_param,
                                                 final int _tao_position,
                                                 final int _tao_argument_mode)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try
                    {
                        _out = this._request("modify_meth_type_id_modify_param", true);
                        _out.write_string(_tao_string_type_id);
                        _out.write_string(_tao_method_name);
                        // Same order as the add variant: TypeCode, then position, then argument
                        // mode.
                        _out.write_TypeCode(_tao_param);
                        _out.write_long(_tao_position);
                        _out.write_long(_tao_argument_mode);
                        _in = this._invoke(_out);
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _tao_remarshal)
                    {
                        continue;
                    }
                    catch(final org.omg.CORBA.portable.ApplicationException _tao_ex)
                    {
                        final String _tao_id = _tao_ex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _tao_id);
                    }
                }
                finally
                {
                    this._releaseReply(_in);
                }
            }
            else
            {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("modify_meth_type_id_modify_param", _opsClass);
                if(_so == null)
                    continue;
                final org.omg.FT.GenericFactoryOperations _localServant = (org.omg.FT.GenericFactoryOperations) _so.servant;

                try
                {
                    _localServant.modify_meth_type_id_modify_param(_tao_string_type_id, _tao_method_name, _tao_param, _tao_position, _tao_argument_mode);
                }
                finally
                {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Replaces the user exception at a position. The request layout matches
     * modify_meth_type_id_add_exc.
     */
    public void modify_meth_type_id_modify_exc(final String _tao_string_type_id,
                                               final String _tao_method_name,
                                               final org.omg.CORBA.TypeCode _tao_user_excep,
                                               final int _tao_position)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try
                    {
                        _out = this._request("modify_meth_type_id_modify_exc", true);
                        _out.write_string(_tao_string_type_id);
                        _out.write_string(_tao_method_name);
                        // TypeCode and then position, the same order as the add variant.
                        _out.write_TypeCode(_tao_user_excep);
                        _out.write_long(_tao_position);
                        _in = this._invoke(_out);
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _tao_remarshal)
                    {
                        continue;
                    }
                    catch(final org.omg.CORBA.portable.ApplicationException _tao_ex)
                    {
                        final String _tao_id = _tao_ex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _tao_id);
                    }
                }
                finally
                {
                    this._releaseReply(_in);
                }
            }
            else
            {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("modify_meth_type_id_modify_exc", _opsClass);
                if(_so == null)
                    continue;
                final org.omg.FT.GenericFactoryOperations _localServant = (org.omg.FT.GenericFactoryOperations) _so.servant;

                try
                {
                    _localServant.modify_meth_type_id_modify_exc(_tao_string_type_id, _tao_method_name, _tao_user_excep, _tao_position);
                }
                finally
                {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Changes a method's return mode, sent as a single IDL char after the two names.
     */
    public void modify_meth_type_id_modify_type(final String _tao_string_type_id, final String _tao_method_name, final char _tao_return_mode)
    {
        while(true)
        {
            if(!this._is_local())
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = null;
                    try
                    {
                        _out = this._request("modify_meth_type_id_modify_type", true);
                        _out.write_string(_tao_string_type_id);
                        _out.write_string(_tao_method_name);
                        // The narrow-char limit noted for add_new_method_type_id_d also applies to
                        // this return mode.
                        _out.write_char(_tao_return_mode);
                        _in = this._invoke(_out);
                    }
                    catch(final org.omg.CORBA.portable.RemarshalException _tao_remarshal)
                    {
                        continue;
                    }
                    catch(final org.omg.CORBA.portable.ApplicationException _tao_ex)
                    {
                        final String _tao_id = _tao_ex.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexcepected User Exception: " + _tao_id);
                    }
                }
                finally
                {
                    this._releaseReply(_in);
                }
            }
            else
            {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("modify_meth_type_id_modify_type", _opsClass);
                if(_so == null)
                    continue;
                final org.omg.FT.GenericFactoryOperations _localServant = (org.omg.FT.GenericFactoryOperations) _so.servant;

                try
                {
                    _localServant.modify_meth_type_id_modify_type(_tao_string_type_id, _tao_method_name, _tao_return_mode);
                }
                finally
                {
                    this._servant_postinvoke(_so);
                }
            }
            // Exits the loop once either path has finished without asking for a retry.
            break;
        }
    }

    // Operations interface handed to _servant_preinvoke for collocated calls
    private static final Class _opsClass = loadClass("org.omg.FT.GenericFactoryOperations");

    /**
     * Resolves a class by name. The static initializer of _opsClass calls it, so it runs once,
     * when this stub class is initialized.
     */
    static Class loadClass(final String _tao_classname)
    {
        try
        {
            // Class.forName with one argument uses the class loader that defined this stub, so the
            // operations interface must be visible to that loader.
            return Class.forName(_tao_classname);
        }
        catch(ClassNotFoundException _tao_e)
        {
            // Rethrown as an Error because this runs during static initialization, where a checked
            // exception cannot escape. The stub class then fails to initialize, and any later
            // attempt to use it also fails.
            throw new NoClassDefFoundError(_tao_e.getMessage());
        }
    }
}
