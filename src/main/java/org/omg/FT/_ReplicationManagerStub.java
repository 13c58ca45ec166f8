/*
 * Client-side proxy for an object that combines replication, property, object group and generic
 * factory operations, forwarding each call either over the ORB or straight to a servant in the
 * same process. Each operation first asks _is_local(). The remote path creates a request with
 * _request, writes the arguments in a fixed order through helper classes, sends it with _invoke,
 * decodes any result, and releases the reply in a finally block. The local path borrows the
 * servant with _servant_preinvoke and returns it with _servant_postinvoke. The only shared state
 * is the static id list and the lazily resolved operations class used for local dispatch.
 */
package org.omg.FT;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosNaming.NameComponent;
import org.omg.FT.GenericFactoryPackage.FactoryCreationIdHelper;

/**
 * Inherits from ObjectImpl, whose ORB-installed delegate supplies _is_local, _request, _invoke,
 * _releaseReply and the servant pre/post-invoke hooks that each operation relies on. The stub
 * keeps no per-instance fields of its own, so one instance can be shared wherever the same
 * reference is used.
 */
public class _ReplicationManagerStub extends ObjectImpl implements ReplicationManager {
   /**
    * Repository ids this reference answers to: the stub's own interface first, then the three
    * interfaces whose operations are grouped between the begin and end markers further down. The
    * ORB compares these strings with a requested id when checking the type of a reference or
    * narrowing it.
    */
   static final String _ids_list[] = { "IDL:omg.org/FT/ReplicationManager:1.0", "IDL:omg.org/FT/PropertyManager:1.0",
            "IDL:omg.org/FT/ObjectGroupManager:1.0", "IDL:omg.org/FT/GenericFactory:1.0" };
   
   /**
    * Hands back the static array itself, not a copy, so any caller that writes into the returned
    * array changes the ids seen by every instance of this stub.
    */
   public String[] _ids() {
      return _ids_list;
   }
   // begin ReplicationManager

   public void add_logging_recovery_c(LoggingRecoveryControllerInfo arg0) {
      // _is_local() chooses the path. False means the target sits behind the ORB and the call must
      // be marshalled; true means a servant in this process may be called directly with no
      // encoding at all.
      if (!_is_local()) {
         // Declared outside the try so the finally block can see it. It is still null whenever
         // _request or _invoke throws, and in that case null is what gets passed to _releaseReply.
         InputStream _is = null;
         try {
            // The true flag asks for a response, so this call waits for the server's answer even
            // though the operation itself returns nothing.
            OutputStream _os = _request("add_logging_recovery_c", true);
            // The single argument is the whole request body; the server reads the same layout, so
            // changing the helper or adding a field here breaks the exchange.
            LoggingRecoveryControllerInfoHelper.write(_os, arg0);
            // The reply stream is held only so it can be released; a void operation with no out
            // parameters has nothing to read from it.
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            // RemarshalException tells the stub that the ORB wants the request sent again, for
            // instance after a location forward. The whole method is entered afresh, which checks
            // _is_local() again and builds a new request from scratch.
            add_logging_recovery_c(arg0);
         } catch (ApplicationException _ax) {
            // The repository id of the user exception raised on the server side.
            String _id = _ax.getId();
            // This operation declares no user exceptions, so any id that arrives cannot be decoded
            // into a typed exception and is reported as the system exception UNKNOWN with that id
            // in its message.
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            // Runs on every way out of the try, including after a retry has already finished and
            // after an exception, so the reply buffer of this attempt goes back to the ORB.
            _releaseReply(_is);
         }
      } else {
         // Requests the colocated servant for this operation name, passing the expected operations
         // class. A null result means the servant cannot be used directly for this call.
         ServantObject _so = _servant_preinvoke("add_logging_recovery_c", _opsClass);
         if (_so == null) {
            // With no usable servant the method re-enters itself, so the local-or-remote decision
            // is made again from the top.
            add_logging_recovery_c(arg0);
            // Return is needed so execution does not fall through to the cast below with a null
            // ServantObject.
            return;
         }
         // The cast assumes the servant handed out for _opsClass implements this operation's
         // interface; a servant of any other type fails here with ClassCastException.
         ReplicationManagerOperations _localServant = (ReplicationManagerOperations) _so.servant;

         try {
            // A direct Java call with no marshalling: the servant receives the caller's very
            // argument object, so changes it makes to that object are visible to the caller.
            _localServant.add_logging_recovery_c(arg0);
         } finally {
            // Pairs with the successful _servant_preinvoke above and runs even if the servant
            // throws, so the ORB's hold on the borrowed servant is released.
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Registers a fault monitor described by a FaultMonitorInfo value, using the same remote and
    * local dispatch as add_logging_recovery_c.
    */
   public void add_fault_monitor(FaultMonitorInfo arg0) {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("add_fault_monitor", true);
            // FaultMonitorInfoHelper writes the struct fields in its own fixed order, which the
            // receiving side must decode the same way.
            FaultMonitorInfoHelper.write(_os, arg0);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            // Retry after a remarshal request; the finally block still releases the null reply of
            // the failed attempt.
            add_fault_monitor(arg0);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // No user exceptions are declared, so every ApplicationException becomes UNKNOWN.
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         // A null ServantObject here sends the call back through the top of the method.
         ServantObject _so = _servant_preinvoke("add_fault_monitor", _opsClass);
         if (_so == null) {
            add_fault_monitor(arg0);
            return;
         }
         ReplicationManagerOperations _localServant = (ReplicationManagerOperations) _so.servant;

         try {
            // Any exception thrown by the local servant propagates unchanged to the caller,
            // without being converted to UNKNOWN as on the remote path.
            _localServant.add_fault_monitor(arg0);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Passes a fault notifier object to the target; its counterpart get_fault_notifier reads one
    * back.
    */
   public void register_fault_notifier(FaultNotifier arg0) {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("register_fault_notifier", true);
            // The notifier is an object, so its helper writes an object reference; the server
            // receives a reference to the same notifier, not a copy of its state.
            FaultNotifierHelper.write(_os, arg0);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            // Same retry rule as the other void operations: the recursive call's completion ends
            // this attempt.
            register_fault_notifier(arg0);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         // Borrows the colocated servant under the operation name so the ORB can apply any
         // per-operation checks before local dispatch.
         ServantObject _so = _servant_preinvoke("register_fault_notifier", _opsClass);
         if (_so == null) {
            register_fault_notifier(arg0);
            return;
         }
         ReplicationManagerOperations _localServant = (ReplicationManagerOperations) _so.servant;

         try {
            _localServant.register_fault_notifier(arg0);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Fetches the fault notifier reference, the one operation in this group that declares a user
    * exception.
    */
   public FaultNotifier get_fault_notifier() throws InterfaceNotFound {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            // With no arguments the request is created and sent in one expression; the reply then
            // holds only the return value.
            _is = _invoke(_request("get_fault_notifier", true));
            // Decoded while the reply is still held; the finally block releases the stream only
            // after this read and the return expression have completed.
            FaultNotifier _arg_ret = FaultNotifierHelper.read(_is);
            return _arg_ret;
         } catch (RemarshalException _rx) {
            // The retried call's value is returned directly, so the caller never sees the
            // RemarshalException.
            return get_fault_notifier();
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // InterfaceNotFound is the only declared user exception; when the id matches, its
            // helper decodes the exception body from the stream carried by the
            // ApplicationException and the typed exception is thrown.
            if (_id.equals(InterfaceNotFoundHelper.id())) {
               throw InterfaceNotFoundHelper.read(_ax.getInputStream());
            }
            // Any other id falls through to UNKNOWN, so a new user exception added on the server
            // side needs a matching branch here before callers can catch it by type.
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("get_fault_notifier", _opsClass);
         if (_so == null) {
            // Unlike the void operations, the local fallback returns the value of the recursive
            // call.
            return get_fault_notifier();
         }
         ReplicationManagerOperations _localServant = (ReplicationManagerOperations) _so.servant;

         try {
            // The servant's result is returned inside the try, and _servant_postinvoke still runs
            // afterwards through finally.
            return _localServant.get_fault_notifier();
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   // end ReplicationManager
   // begin PropertyManager

   public void set_default_properties(Property[] arg0) throws InvalidProperty, UnsupportedProperty {
      // Sends a Property array as the new default properties. For an empty array the helper writes
      // a zero-length sequence.
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("set_default_properties", true);
            // PropertiesHelper encodes the array as a sequence: its length first, then each
            // Property in index order.
            PropertiesHelper.write(_os, arg0);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            // Re-entry also re-marshals arg0 from the caller's array, so changes made to it in
            // between would show up in the resent request.
            set_default_properties(arg0);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // Two declared user exceptions are tried in turn; each test is an exact string
            // comparison with the helper's repository id.
            if (_id.equals(InvalidPropertyHelper.id())) {
               throw InvalidPropertyHelper.read(_ax.getInputStream());
            }
            if (_id.equals(UnsupportedPropertyHelper.id())) {
               // Decoding reads the exception members from the ApplicationException's stream
               // before the typed exception is thrown.
               throw UnsupportedPropertyHelper.read(_ax.getInputStream());
            }
            // Reached only when the id matched neither InvalidProperty nor UnsupportedProperty.
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("set_default_properties", _opsClass);
         if (_so == null) {
            set_default_properties(arg0);
            return;
         }
         // Cast to PropertyManagerOperations because this operation belongs to the property
         // manager group, even though the servant was requested for the replication manager
         // operations class.
         PropertyManagerOperations _localServant = (PropertyManagerOperations) _so.servant;

         try {
            // Declared user exceptions from the servant reach the caller as thrown, with no id
            // matching involved on this path.
            _localServant.set_default_properties(arg0);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Reads back the default properties as a Property array.
    */
   public Property[] get_default_properties() {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            // No request body, so _request's stream is passed straight to _invoke.
            _is = _invoke(_request("get_default_properties", true));
            // PropertiesHelper reads the sequence length and then that many Property values; a
            // zero length yields an empty array.
            Property[] _arg_ret = PropertiesHelper.read(_is);
            return _arg_ret;
         } catch (RemarshalException _rx) {
            return get_default_properties();
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // No user exception is declared, so every user exception id becomes UNKNOWN here.
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("get_default_properties", _opsClass);
         // The fallback returns the retried call's value in a single statement.
         if (_so == null) return get_default_properties();
         PropertyManagerOperations _localServant = (PropertyManagerOperations) _so.servant;

         try {
            return _localServant.get_default_properties();
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Removes default properties. The wire layout and exception mapping match
    * set_default_properties; only the operation name given to _request differs, and that name is
    * what the server dispatches on.
    */
   public void remove_default_properties(Property[] arg0) throws InvalidProperty, UnsupportedProperty {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("remove_default_properties", true);
            // The properties to remove are written as a full sequence, as in
            // set_default_properties.
            PropertiesHelper.write(_os, arg0);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            remove_default_properties(arg0);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // The same two user exceptions as the setter, matched in the same order.
            if (_id.equals(InvalidPropertyHelper.id())) {
               throw InvalidPropertyHelper.read(_ax.getInputStream());
            }
            if (_id.equals(UnsupportedPropertyHelper.id())) {
               throw UnsupportedPropertyHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         // Local dispatch for the removal, with the same null-servant fallback as the setter.
         ServantObject _so = _servant_preinvoke("remove_default_properties", _opsClass);
         if (_so == null) {
            remove_default_properties(arg0);
            return;
         }
         PropertyManagerOperations _localServant = (PropertyManagerOperations) _so.servant;

         try {
            _localServant.remove_default_properties(arg0);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Sets properties for one type id; the id string is written first, then the Property sequence.
    */
   public void set_type_properties(String arg0, Property[] arg1) throws InvalidProperty, UnsupportedProperty {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("set_type_properties", true);
            // Argument order is part of the protocol: swapping these two writes would make the
            // server read the type id from the start of the property sequence.
            TypeIdHelper.write(_os, arg0);
            PropertiesHelper.write(_os, arg1);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            // Both arguments are passed through unchanged on retry.
            set_type_properties(arg0, arg1);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // User exceptions match those of the default-property operations.
            if (_id.equals(InvalidPropertyHelper.id())) {
               throw InvalidPropertyHelper.read(_ax.getInputStream());
            }
            if (_id.equals(UnsupportedPropertyHelper.id())) {
               throw UnsupportedPropertyHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         // Local path: the two arguments reach the servant as the same objects the caller
         // supplied.
         ServantObject _so = _servant_preinvoke("set_type_properties", _opsClass);
         if (_so == null) {
            set_type_properties(arg0, arg1);
            return;
         }
         PropertyManagerOperations _localServant = (PropertyManagerOperations) _so.servant;

         try {
            _localServant.set_type_properties(arg0, arg1);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Returns the properties recorded for one type id.
    */
   public Property[] get_type_properties(String arg0) {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("get_type_properties", true);
            // The type id is the request's only argument.
            TypeIdHelper.write(_os, arg0);
            _is = _invoke(_os);
            // Only the return value is read; this operation has no out parameters that would
            // follow it in the reply.
            Property[] _arg_ret = PropertiesHelper.read(_is);
            return _arg_ret;
         } catch (RemarshalException _rx) {
            return get_type_properties(arg0);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // Any user exception id becomes UNKNOWN, since none is declared.
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("get_type_properties", _opsClass);
         // Returns whatever the retried call produces.
         if (_so == null) return get_type_properties(arg0);
         PropertyManagerOperations _localServant = (PropertyManagerOperations) _so.servant;

         try {
            return _localServant.get_type_properties(arg0);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Removes properties for a type id. Its argument layout is identical to set_type_properties, so
    * only the operation name separates the two on the wire.
    */
   public void remove_type_properties(String arg0, Property[] arg1) throws InvalidProperty, UnsupportedProperty {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("remove_type_properties", true);
            // Type id first, then the properties, exactly as in set_type_properties.
            TypeIdHelper.write(_os, arg0);
            PropertiesHelper.write(_os, arg1);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            remove_type_properties(arg0, arg1);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // InvalidProperty and UnsupportedProperty are matched in the same order as in the
            // other property writers.
            if (_id.equals(InvalidPropertyHelper.id())) {
               throw InvalidPropertyHelper.read(_ax.getInputStream());
            }
            if (_id.equals(UnsupportedPropertyHelper.id())) {
               throw UnsupportedPropertyHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         // Local dispatch for the removal, reusing the shared operations class.
         ServantObject _so = _servant_preinvoke("remove_type_properties", _opsClass);
         if (_so == null) {
            remove_type_properties(arg0, arg1);
            return;
         }
         PropertyManagerOperations _localServant = (PropertyManagerOperations) _so.servant;

         try {
            _localServant.remove_type_properties(arg0, arg1);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Changes properties of an existing object group while it is in use; the group reference is
    * written first, then the properties.
    */
   public void set_properties_dynamically(org.omg.CORBA.Object arg0, Property[] arg1) throws ObjectGroupNotFound,
            InvalidProperty, UnsupportedProperty {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("set_properties_dynamically", true);
            // ObjectGroupHelper writes the group as an object reference; this is the only property
            // operation that addresses a group.
            ObjectGroupHelper.write(_os, arg0);
            PropertiesHelper.write(_os, arg1);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            // Retry with the same group reference and properties.
            set_properties_dynamically(arg0, arg1);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // Three ids are checked, starting with ObjectGroupNotFound; a server-side user
            // exception matching none of them reaches the caller as UNKNOWN.
            if (_id.equals(ObjectGroupNotFoundHelper.id())) {
               throw ObjectGroupNotFoundHelper.read(_ax.getInputStream());
            }
            if (_id.equals(InvalidPropertyHelper.id())) {
               throw InvalidPropertyHelper.read(_ax.getInputStream());
            }
            if (_id.equals(UnsupportedPropertyHelper.id())) {
               throw UnsupportedPropertyHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         // Local dispatch, reaching the servant through the property manager interface.
         ServantObject _so = _servant_preinvoke("set_properties_dynamically", _opsClass);
         if (_so == null) {
            set_properties_dynamically(arg0, arg1);
            return;
         }
         PropertyManagerOperations _localServant = (PropertyManagerOperations) _so.servant;

         try {
            _localServant.set_properties_dynamically(arg0, arg1);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Reads the properties currently attached to one object group.
    */
   public Property[] get_properties(org.omg.CORBA.Object arg0) throws ObjectGroupNotFound {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("get_properties", true);
            // The group reference is the sole argument.
            ObjectGroupHelper.write(_os, arg0);
            _is = _invoke(_os);
            // Decoded with the same helper used to write property arrays in the setters.
            Property[] _arg_ret = PropertiesHelper.read(_is);
            return _arg_ret;
         } catch (RemarshalException _rx) {
            return get_properties(arg0);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // ObjectGroupNotFound is the single declared user exception for this lookup.
            if (_id.equals(ObjectGroupNotFoundHelper.id())) {
               throw ObjectGroupNotFoundHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("get_properties", _opsClass);
         // Single-statement fallback that returns the retried value.
         if (_so == null) return get_properties(arg0);
         PropertyManagerOperations _localServant = (PropertyManagerOperations) _so.servant;

         try {
            return _localServant.get_properties(arg0);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   // end PropertyManager
   // begin ObjectGroupManager

   public org.omg.CORBA.Object create_member(org.omg.CORBA.Object arg0, NameComponent[] arg1, String arg2, Property[] arg3)
            throws ObjectGroupNotFound, MemberAlreadyPresent, NoFactory, ObjectNotCreated, InvalidCriteria,
            CannotMeetCriteria {
      // Asks the target to create a new member of a group at a location. The request body holds
      // four values in declaration order: the group, the location, the type id and the criteria.
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("create_member", true);
            ObjectGroupHelper.write(_os, arg0);
            // A location is a NameComponent array, written as one sequence by LocationHelper.
            LocationHelper.write(_os, arg1);
            TypeIdHelper.write(_os, arg2);
            // The Property array is written through CriteriaHelper here, not PropertiesHelper,
            // matching the criteria parameter of this operation.
            CriteriaHelper.write(_os, arg3);
            _is = _invoke(_os);
            // The result is decoded as an object group reference.
            org.omg.CORBA.Object _arg_ret = ObjectGroupHelper.read(_is);
            return _arg_ret;
         } catch (RemarshalException _rx) {
            // All four arguments are resent unchanged on retry.
            return create_member(arg0, arg1, arg2, arg3);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // Six declared user exceptions are matched in the order of the throws clause; the
            // first id that matches decides which typed exception is thrown.
            if (_id.equals(ObjectGroupNotFoundHelper.id())) {
               throw ObjectGroupNotFoundHelper.read(_ax.getInputStream());
            }
            if (_id.equals(MemberAlreadyPresentHelper.id())) {
               throw MemberAlreadyPresentHelper.read(_ax.getInputStream());
            }
            if (_id.equals(NoFactoryHelper.id())) {
               throw NoFactoryHelper.read(_ax.getInputStream());
            }
            if (_id.equals(ObjectNotCreatedHelper.id())) {
               throw ObjectNotCreatedHelper.read(_ax.getInputStream());
            }
            if (_id.equals(InvalidCriteriaHelper.id())) {
               throw InvalidCriteriaHelper.read(_ax.getInputStream());
            }
            if (_id.equals(CannotMeetCriteriaHelper.id())) {
               throw CannotMeetCriteriaHelper.read(_ax.getInputStream());
            }
            // Reached only when the id matches none of the six helpers.
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("create_member", _opsClass);
         // Returns the retried call's group reference when no local servant is available.
         if (_so == null) return create_member(arg0, arg1, arg2, arg3);
         // The servant is viewed through ObjectGroupManagerOperations, the interface grouping the
         // member calls.
         ObjectGroupManagerOperations _localServant = (ObjectGroupManagerOperations) _so.servant;

         try {
            return _localServant.create_member(arg0, arg1, arg2, arg3);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Adds an already existing object as a group member at a given location and returns a group
    * reference.
    */
   public org.omg.CORBA.Object add_member(org.omg.CORBA.Object arg0, NameComponent[] arg1, org.omg.CORBA.Object arg2)
            throws ObjectGroupNotFound, MemberAlreadyPresent, ObjectNotAdded {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("add_member", true);
            ObjectGroupHelper.write(_os, arg0);
            // The location goes through LocationHelper, the same encoding used by create_member
            // and remove_member.
            LocationHelper.write(_os, arg1);
            // The member has no dedicated helper and is written with write_Object as a plain
            // object reference.
            _os.write_Object(arg2);
            _is = _invoke(_os);
            // The reply carries a group reference, decoded by ObjectGroupHelper.
            org.omg.CORBA.Object _arg_ret = ObjectGroupHelper.read(_is);
            return _arg_ret;
         } catch (RemarshalException _rx) {
            // Retry resends all three arguments, including the member reference.
            return add_member(arg0, arg1, arg2);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // Three declared user exceptions, tried starting with ObjectGroupNotFound.
            if (_id.equals(ObjectGroupNotFoundHelper.id())) {
               throw ObjectGroupNotFoundHelper.read(_ax.getInputStream());
            }
            if (_id.equals(MemberAlreadyPresentHelper.id())) {
               throw MemberAlreadyPresentHelper.read(_ax.getInputStream());
            }
            if (_id.equals(ObjectNotAddedHelper.id())) {
               throw ObjectNotAddedHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("add_member", _opsClass);
         // Local fallback returning the retried value.
         if (_so == null) return add_member(arg0, arg1, arg2);
         ObjectGroupManagerOperations _localServant = (ObjectGroupManagerOperations) _so.servant;

         try {
            return _localServant.add_member(arg0, arg1, arg2);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Removes the member at one location from a group and returns a group reference.
    */
   public org.omg.CORBA.Object remove_member(org.omg.CORBA.Object arg0, NameComponent[] arg1) throws ObjectGroupNotFound,
            MemberNotFound {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("remove_member", true);
            ObjectGroupHelper.write(_os, arg0);
            // The location identifies which member is removed; the group reference precedes it in
            // the body.
            LocationHelper.write(_os, arg1);
            _is = _invoke(_os);
            // Read with ObjectGroupHelper, like the other member-changing calls.
            org.omg.CORBA.Object _arg_ret = ObjectGroupHelper.read(_is);
            return _arg_ret;
         } catch (RemarshalException _rx) {
            return remove_member(arg0, arg1);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // ObjectGroupNotFound is matched before MemberNotFound.
            if (_id.equals(ObjectGroupNotFoundHelper.id())) {
               throw ObjectGroupNotFoundHelper.read(_ax.getInputStream());
            }
            if (_id.equals(MemberNotFoundHelper.id())) {
               throw MemberNotFoundHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("remove_member", _opsClass);
         // Single-statement local fallback.
         if (_so == null) return remove_member(arg0, arg1);
         ObjectGroupManagerOperations _localServant = (ObjectGroupManagerOperations) _so.servant;

         try {
            return _localServant.remove_member(arg0, arg1);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Marks the member at a location as primary and returns a group reference.
    */
   public org.omg.CORBA.Object set_primary_member(org.omg.CORBA.Object arg0, NameComponent[] arg1)
            throws ObjectGroupNotFound, MemberNotFound, PrimaryNotSet, BadReplicationStyle {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("set_primary_member", true);
            ObjectGroupHelper.write(_os, arg0);
            // Same two-argument layout as remove_member: group, then location.
            LocationHelper.write(_os, arg1);
            _is = _invoke(_os);
            // The returned reference is decoded exactly as for remove_member.
            org.omg.CORBA.Object _arg_ret = ObjectGroupHelper.read(_is);
            return _arg_ret;
         } catch (RemarshalException _rx) {
            return set_primary_member(arg0, arg1);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // Four declared user exceptions are checked in sequence; their order follows the
            // throws clause.
            if (_id.equals(ObjectGroupNotFoundHelper.id())) {
               throw ObjectGroupNotFoundHelper.read(_ax.getInputStream());
            }
            if (_id.equals(MemberNotFoundHelper.id())) {
               throw MemberNotFoundHelper.read(_ax.getInputStream());
            }
            if (_id.equals(PrimaryNotSetHelper.id())) {
               throw PrimaryNotSetHelper.read(_ax.getInputStream());
            }
            // BadReplicationStyle is the last id tested before the UNKNOWN fallback.
            if (_id.equals(BadReplicationStyleHelper.id())) {
               throw BadReplicationStyleHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("set_primary_member", _opsClass);
         // Local fallback with the same two arguments.
         if (_so == null) return set_primary_member(arg0, arg1);
         ObjectGroupManagerOperations _localServant = (ObjectGroupManagerOperations) _so.servant;

         try {
            return _localServant.set_primary_member(arg0, arg1);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Lists the location of each member of a group.
    */
   public NameComponent[][] locations_of_members(org.omg.CORBA.Object arg0) throws ObjectGroupNotFound {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("locations_of_members", true);
            // Only the group reference is sent.
            ObjectGroupHelper.write(_os, arg0);
            _is = _invoke(_os);
            // Each location is itself a NameComponent array, so the decoded result is an array of
            // arrays; a group whose reply sequence has length zero yields an empty outer array.
            NameComponent[][] _arg_ret = LocationsHelper.read(_is);
            return _arg_ret;
         } catch (RemarshalException _rx) {
            return locations_of_members(arg0);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // ObjectGroupNotFound is the only id decoded into a typed exception.
            if (_id.equals(ObjectGroupNotFoundHelper.id())) {
               throw ObjectGroupNotFoundHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("locations_of_members", _opsClass);
         // Returns the retried call's locations on local fallback.
         if (_so == null) return locations_of_members(arg0);
         ObjectGroupManagerOperations _localServant = (ObjectGroupManagerOperations) _so.servant;

         try {
            return _localServant.locations_of_members(arg0);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Looks up the numeric id of an object group.
    */
   public long get_object_group_id(org.omg.CORBA.Object arg0) throws ObjectGroupNotFound {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("get_object_group_id", true);
            // The group reference is the single argument.
            ObjectGroupHelper.write(_os, arg0);
            _is = _invoke(_os);
            // ObjectGroupIdHelper decodes the id into a Java long, which holds the full 64-bit IDL
            // long long range.
            long _arg_ret = ObjectGroupIdHelper.read(_is);
            return _arg_ret;
         } catch (RemarshalException _rx) {
            return get_object_group_id(arg0);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // An unknown group is reported through ObjectGroupNotFound when the server raises it.
            if (_id.equals(ObjectGroupNotFoundHelper.id())) {
               throw ObjectGroupNotFoundHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("get_object_group_id", _opsClass);
         // Local fallback returning the retried id.
         if (_so == null) return get_object_group_id(arg0);
         ObjectGroupManagerOperations _localServant = (ObjectGroupManagerOperations) _so.servant;

         try {
            return _localServant.get_object_group_id(arg0);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Returns a group reference for a given group reference, with the same argument and result
    * encodings as the other group lookups.
    */
   public org.omg.CORBA.Object get_object_group_ref(org.omg.CORBA.Object arg0) throws ObjectGroupNotFound {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("get_object_group_ref", true);
            // The group reference passed in is the only argument.
            ObjectGroupHelper.write(_os, arg0);
            _is = _invoke(_os);
            // The returned reference uses the same helper as the argument.
            org.omg.CORBA.Object _arg_ret = ObjectGroupHelper.read(_is);
            return _arg_ret;
         } catch (RemarshalException _rx) {
            return get_object_group_ref(arg0);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // ObjectGroupNotFound is the single user exception this call decodes.
            if (_id.equals(ObjectGroupNotFoundHelper.id())) {
               throw ObjectGroupNotFoundHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("get_object_group_ref", _opsClass);
         // Single-statement local fallback.
         if (_so == null) return get_object_group_ref(arg0);
         ObjectGroupManagerOperations _localServant = (ObjectGroupManagerOperations) _so.servant;

         try {
            return _localServant.get_object_group_ref(arg0);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Takes a numeric group id and reads back a group reference, the opposite direction of
    * get_object_group_id.
    */
   public org.omg.CORBA.Object get_group_ref(long arg0) {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("get_group_ref", true);
            // The id is written by the same helper that get_object_group_id uses to read it.
            ObjectGroupIdHelper.write(_os, arg0);
            _is = _invoke(_os);
            // The reply holds only the group reference.
            org.omg.CORBA.Object _arg_ret = ObjectGroupHelper.read(_is);
            return _arg_ret;
         } catch (RemarshalException _rx) {
            return get_group_ref(arg0);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // With no declared user exception, any user exception id reaches the caller only as
            // UNKNOWN.
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("get_group_ref", _opsClass);
         // Local fallback returning the retried reference.
         if (_so == null) return get_group_ref(arg0);
         ObjectGroupManagerOperations _localServant = (ObjectGroupManagerOperations) _so.servant;

         try {
            return _localServant.get_group_ref(arg0);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Fetches the reference of the member at one location of a group.
    */
   public org.omg.CORBA.Object get_member_ref(org.omg.CORBA.Object arg0, NameComponent[] arg1) throws ObjectGroupNotFound,
            MemberNotFound {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("get_member_ref", true);
            ObjectGroupHelper.write(_os, arg0);
            // Group first, then the location, as in remove_member.
            LocationHelper.write(_os, arg1);
            _is = _invoke(_os);
            // Read with read_Object as a plain reference, unlike most group calls here, which
            // decode their results through ObjectGroupHelper.
            org.omg.CORBA.Object _arg_ret = _is.read_Object();
            return _arg_ret;
         } catch (RemarshalException _rx) {
            return get_member_ref(arg0, arg1);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // ObjectGroupNotFound and MemberNotFound are matched in that order.
            if (_id.equals(ObjectGroupNotFoundHelper.id())) {
               throw ObjectGroupNotFoundHelper.read(_ax.getInputStream());
            }
            if (_id.equals(MemberNotFoundHelper.id())) {
               throw MemberNotFoundHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("get_member_ref", _opsClass);
         // Local fallback with both arguments.
         if (_so == null) return get_member_ref(arg0, arg1);
         ObjectGroupManagerOperations _localServant = (ObjectGroupManagerOperations) _so.servant;

         try {
            return _localServant.get_member_ref(arg0, arg1);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   // end ObjectGroupManager
   // begin GenericFactory

   public org.omg.CORBA.Object create_object(String arg0, Property[] arg1, AnyHolder arg2) throws NoFactory,
            ObjectNotCreated, InvalidCriteria, InvalidProperty, CannotMeetCriteria {
      // Creates an object of a type from criteria and hands back both the new reference and a
      // creation id, the latter through the AnyHolder.
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("create_object", true);
            // The type id precedes the criteria in the request body.
            TypeIdHelper.write(_os, arg0);
            // Criteria are written with CriteriaHelper, as in create_member.
            CriteriaHelper.write(_os, arg1);
            _is = _invoke(_os);
            // Reply order is fixed: the return value comes first, then the out parameter.
            org.omg.CORBA.Object _arg_ret = _is.read_Object();
            // The out value is stored in the holder's value field, so arg2 must be a non-null
            // AnyHolder on this path; the caller reads the creation id from it once the call
            // returns.
            arg2.value = FactoryCreationIdHelper.read(_is);
            return _arg_ret;
         } catch (RemarshalException _rx) {
            // On remarshal this method writes a marker line and the exception's stack trace to
            // standard output, then resends the request.
            System.out.println("REmarshal");
            _rx.printStackTrace();
            // The same holder is passed on, so the retried call fills it.
            return create_object(arg0, arg1, arg2);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // Five declared user exceptions are matched in the order of the throws clause.
            if (_id.equals(NoFactoryHelper.id())) {
               throw NoFactoryHelper.read(_ax.getInputStream());
            }
            if (_id.equals(ObjectNotCreatedHelper.id())) {
               throw ObjectNotCreatedHelper.read(_ax.getInputStream());
            }
            if (_id.equals(InvalidCriteriaHelper.id())) {
               throw InvalidCriteriaHelper.read(_ax.getInputStream());
            }
            if (_id.equals(InvalidPropertyHelper.id())) {
               throw InvalidPropertyHelper.read(_ax.getInputStream());
            }
            if (_id.equals(CannotMeetCriteriaHelper.id())) {
               throw CannotMeetCriteriaHelper.read(_ax.getInputStream());
            }
            // Reached when none of the five ids matches.
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("create_object", _opsClass);
         if (_so == null){
            // Writes a marker line to standard output before falling back.
            System.out.println("so null");
            return create_object(arg0, arg1, arg2);
         }
         GenericFactoryOperations _localServant = (GenericFactoryOperations) _so.servant;

         try {
            // The holder object is handed to the servant unchanged, so whatever the servant stores
            // in arg2 is what the caller sees.
            return _localServant.create_object(arg0, arg1, arg2);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Deletes a created object identified by its creation id.
    */
   public void delete_object(Any arg0) throws ObjectNotFound {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("delete_object", true);
            // The id is written through FactoryCreationIdHelper, the same helper create_object
            // uses to read its out parameter.
            FactoryCreationIdHelper.write(_os, arg0);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            // Retry with the same creation id.
            delete_object(arg0);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // ObjectNotFound is the single declared user exception.
            if (_id.equals(ObjectNotFoundHelper.id())) {
               throw ObjectNotFoundHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("delete_object", _opsClass);
         // A null servant sends the call back through the top, as in the other void operations.
         if (_so == null) {
            delete_object(arg0);
            return;
         }
         GenericFactoryOperations _localServant = (GenericFactoryOperations) _so.servant;

         try {
            _localServant.delete_object(arg0);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Sends a creation id, a 64-bit number and a flag, in that order.
    */
   public void activate_object(Any arg0, long arg1, boolean arg2) throws ObjectNotFound {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("activate_object", true);
            FactoryCreationIdHelper.write(_os, arg0);
            // write_longlong carries all 64 bits of the Java long.
            _os.write_longlong(arg1);
            // A boolean goes on the wire as a single octet.
            _os.write_boolean(arg2);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            // Retry with all three arguments.
            activate_object(arg0, arg1, arg2);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // ObjectNotFound is the only user exception decoded here.
            if (_id.equals(ObjectNotFoundHelper.id())) {
               throw ObjectNotFoundHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("activate_object", _opsClass);
         if (_so == null) {
            activate_object(arg0, arg1, arg2);
            return;
         }
         GenericFactoryOperations _localServant = (GenericFactoryOperations) _so.servant;

         try {
            _localServant.activate_object(arg0, arg1, arg2);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Sends an Any together with an object reference.
    */
   public void install_gateway(Any arg0, org.omg.CORBA.Object arg1) throws ObjectNotFound {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("install_gateway", true);
            // The Any is written with write_any directly, not through FactoryCreationIdHelper as
            // in delete_object and activate_object.
            _os.write_any(arg0);
            // The second argument is written as a plain object reference.
            _os.write_Object(arg1);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            install_gateway(arg0, arg1);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // Only ObjectNotFound is decoded into a typed exception.
            if (_id.equals(ObjectNotFoundHelper.id())) {
               throw ObjectNotFoundHelper.read(_ax.getInputStream());
            }
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("install_gateway", _opsClass);
         if (_so == null) {
            install_gateway(arg0, arg1);
            return;
         }
         GenericFactoryOperations _localServant = (GenericFactoryOperations) _so.servant;

         try {
            _localServant.install_gateway(arg0, arg1);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Returns a single int read from the target.
    */
   public int get_load() {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            // No arguments, so the request is created and sent in one step.
            _is = _invoke(_request("get_load", true));
            // read_long decodes a 32-bit IDL long, which fits a Java int.
            int _arg_ret = _is.read_long();
            return _arg_ret;
         } catch (RemarshalException _rx) {
            return get_load();
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // No declared user exception, so every user exception id becomes UNKNOWN.
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("get_load", _opsClass);
         // Local fallback returning the retried value.
         if (_so == null) return get_load();
         GenericFactoryOperations _localServant = (GenericFactoryOperations) _so.servant;

         try {
            return _localServant.get_load();
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Sends two strings, a string array, an Object array and an array of MethSignStr values in one
    * request.
    */
   public void add_new_type_id(String arg0, String arg1, String[] arg2, Object[] arg3, MethSignStr[] arg4) {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("add_new_type_id", true);
            // The two leading strings go out with write_string in argument order.
            _os.write_string(arg0);
            _os.write_string(arg1);
            // The string array is written with the standard StringSeqHelper as a length followed
            // by the strings.
            org.omg.CORBA.StringSeqHelper.write(_os, arg2);
            // The Object array goes through AbstractBaseSeqHelper, so each element must be a value
            // that helper can encode.
            AbstractBaseSeqHelper.write(_os, arg3);
            // The method signatures are written as a sequence by MethSignStrsHelper.
            MethSignStrsHelper.write(_os, arg4);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            // Retry resends all five arguments.
            add_new_type_id(arg0, arg1, arg2, arg3, arg4);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("add_new_type_id", _opsClass);
         if (_so == null) {
            // Local fallback with the full argument list.
            add_new_type_id(arg0, arg1, arg2, arg3, arg4);
            return;
         }
         GenericFactoryOperations _localServant = (GenericFactoryOperations) _so.servant;

         try {
            _localServant.add_new_type_id(arg0, arg1, arg2, arg3, arg4);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Sends one string and expects no result.
    */
   public void remove_type_id(String arg0) {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("remove_type_id", true);
            // The string is the whole request body.
            _os.write_string(arg0);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            remove_type_id(arg0);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            // Any user exception id is reported as UNKNOWN.
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("remove_type_id", _opsClass);
         if (_so == null) {
            remove_type_id(arg0);
            return;
         }
         GenericFactoryOperations _localServant = (GenericFactoryOperations) _so.servant;

         try {
            _localServant.remove_type_id(arg0);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Sends two strings in argument order.
    */
   public void modify_class_name_ti(String arg0, String arg1) {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("modify_class_name_ti", true);
            // First string, then the second; the server reads them in this order.
            _os.write_string(arg0);
            _os.write_string(arg1);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            // Retry with both strings.
            modify_class_name_ti(arg0, arg1);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("modify_class_name_ti", _opsClass);
         if (_so == null) {
            modify_class_name_ti(arg0, arg1);
            return;
         }
         GenericFactoryOperations _localServant = (GenericFactoryOperations) _so.servant;

         try {
            _localServant.modify_class_name_ti(arg0, arg1);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Sends the same first four kinds of arguments as add_new_type_id, without the signature array.
    */
   public void modify_class_name_ti_ctr(String arg0, String arg1, String[] arg2, Object[] arg3) {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("modify_class_name_ti_ctr", true);
            _os.write_string(arg0);
            _os.write_string(arg1);
            // String array via StringSeqHelper, as in add_new_type_id.
            org.omg.CORBA.StringSeqHelper.write(_os, arg2);
            // Object array via AbstractBaseSeqHelper, matching add_new_type_id's encoding of its
            // fourth argument.
            AbstractBaseSeqHelper.write(_os, arg3);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            // Retry with all four arguments.
            modify_class_name_ti_ctr(arg0, arg1, arg2, arg3);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("modify_class_name_ti_ctr", _opsClass);
         if (_so == null) {
            modify_class_name_ti_ctr(arg0, arg1, arg2, arg3);
            return;
         }
         GenericFactoryOperations _localServant = (GenericFactoryOperations) _so.servant;

         try {
            _localServant.modify_class_name_ti_ctr(arg0, arg1, arg2, arg3);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Sends a string and one MethSignStr.
    */
   public void add_new_method_type_id_s(String arg0, MethSignStr arg1) {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("add_new_method_type_id_s", true);
            _os.write_string(arg0);
            // MethSignStrHelper writes a single value, the singular counterpart of the
            // MethSignStrsHelper used for arrays in add_new_type_id.
            MethSignStrHelper.write(_os, arg1);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            // Retry with both arguments.
            add_new_method_type_id_s(arg0, arg1);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("add_new_method_type_id_s", _opsClass);
         if (_so == null) {
            add_new_method_type_id_s(arg0, arg1);
            return;
         }
         GenericFactoryOperations _localServant = (GenericFactoryOperations) _so.servant;

         try {
            _localServant.add_new_method_type_id_s(arg0, arg1);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Sends two strings, two TypeCode arrays, an int array and a char, in that order.
    */
   public void add_new_method_type_id_d(String arg0, String arg1, TypeCode[] arg2, TypeCode[] arg3, int[] arg4, char arg5) {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("add_new_method_type_id_d", true);
            _os.write_string(arg0);
            _os.write_string(arg1);
            // Each TypeCode array is written as a sequence of full type descriptions.
            TypeCodeSeqHelper.write(_os, arg2);
            TypeCodeSeqHelper.write(_os, arg3);
            // The int array goes out through longseqHelper as a sequence of 32-bit IDL longs.
            longseqHelper.write(_os, arg4);
            // The char is written last, after every sequence.
            _os.write_char(arg5);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            // Retry passes all six arguments again.
            add_new_method_type_id_d(arg0, arg1, arg2, arg3, arg4, arg5);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("add_new_method_type_id_d", _opsClass);
         if (_so == null) {
            add_new_method_type_id_d(arg0, arg1, arg2, arg3, arg4, arg5);
            return;
         }
         GenericFactoryOperations _localServant = (GenericFactoryOperations) _so.servant;

         try {
            _localServant.add_new_method_type_id_d(arg0, arg1, arg2, arg3, arg4, arg5);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Sends two strings and expects no result.
    */
   public void remove_method_type_id(String arg0, String arg1) {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("remove_method_type_id", true);
            _os.write_string(arg0);
            // Both strings follow one another with no separator; write_string encodes each with
            // its own length.
            _os.write_string(arg1);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            remove_method_type_id(arg0, arg1);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("remove_method_type_id", _opsClass);
         if (_so == null) {
            remove_method_type_id(arg0, arg1);
            return;
         }
         GenericFactoryOperations _localServant = (GenericFactoryOperations) _so.servant;

         try {
            _localServant.remove_method_type_id(arg0, arg1);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Sends two strings, a TypeCode and two ints.
    */
   public void modify_meth_type_id_add_param(String arg0, String arg1, TypeCode arg2, int arg3, int arg4) {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("modify_meth_type_id_add_param", true);
            _os.write_string(arg0);
            _os.write_string(arg1);
            // write_TypeCode marshals the complete type description.
            _os.write_TypeCode(arg2);
            // The two ints are written as 32-bit IDL longs in argument order.
            _os.write_long(arg3);
            _os.write_long(arg4);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            // Retry with the five arguments unchanged.
            modify_meth_type_id_add_param(arg0, arg1, arg2, arg3, arg4);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("modify_meth_type_id_add_param", _opsClass);
         if (_so == null) {
            modify_meth_type_id_add_param(arg0, arg1, arg2, arg3, arg4);
            return;
         }
         GenericFactoryOperations _localServant = (GenericFactoryOperations) _so.servant;

         try {
            _localServant.modify_meth_type_id_add_param(arg0, arg1, arg2, arg3, arg4);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Sends two strings, a TypeCode and one int.
    */
   public void modify_meth_type_id_add_exc(String arg0, String arg1, TypeCode arg2, int arg3) {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("modify_meth_type_id_add_exc", true);
            _os.write_string(arg0);
            _os.write_string(arg1);
            // TypeCode first, then the int, the same order as in modify_meth_type_id_add_param.
            _os.write_TypeCode(arg2);
            _os.write_long(arg3);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            modify_meth_type_id_add_exc(arg0, arg1, arg2, arg3);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("modify_meth_type_id_add_exc", _opsClass);
         if (_so == null) {
            modify_meth_type_id_add_exc(arg0, arg1, arg2, arg3);
            return;
         }
         GenericFactoryOperations _localServant = (GenericFactoryOperations) _so.servant;

         try {
            _localServant.modify_meth_type_id_add_exc(arg0, arg1, arg2, arg3);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Sends two strings and one int, with no TypeCode.
    */
   public void modify_meth_type_id_remove_param(String arg0, String arg1, int arg2) {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("modify_meth_type_id_remove_param", true);
            _os.write_string(arg0);
            _os.write_string(arg1);
            // The int is the last field of the body.
            _os.write_long(arg2);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            modify_meth_type_id_remove_param(arg0, arg1, arg2);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("modify_meth_type_id_remove_param", _opsClass);
         if (_so == null) {
            modify_meth_type_id_remove_param(arg0, arg1, arg2);
            return;
         }
         GenericFactoryOperations _localServant = (GenericFactoryOperations) _so.servant;

         try {
            _localServant.modify_meth_type_id_remove_param(arg0, arg1, arg2);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Shares the wire layout of modify_meth_type_id_remove_param; only the operation name tells
    * them apart.
    */
   public void modify_meth_type_id_remove_exc(String arg0, String arg1, int arg2) {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("modify_meth_type_id_remove_exc", true);
            _os.write_string(arg0);
            _os.write_string(arg1);
            // The int is written as a 32-bit IDL long.
            _os.write_long(arg2);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            modify_meth_type_id_remove_exc(arg0, arg1, arg2);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("modify_meth_type_id_remove_exc", _opsClass);
         if (_so == null) {
            modify_meth_type_id_remove_exc(arg0, arg1, arg2);
            return;
         }
         GenericFactoryOperations _localServant = (GenericFactoryOperations) _so.servant;

         try {
            _localServant.modify_meth_type_id_remove_exc(arg0, arg1, arg2);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Same argument layout as modify_meth_type_id_add_param: two strings, a TypeCode and two ints.
    */
   public void modify_meth_type_id_modify_param(String arg0, String arg1, TypeCode arg2, int arg3, int arg4) {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("modify_meth_type_id_modify_param", true);
            _os.write_string(arg0);
            _os.write_string(arg1);
            _os.write_TypeCode(arg2);
            // The two ints follow the TypeCode in argument order.
            _os.write_long(arg3);
            _os.write_long(arg4);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            modify_meth_type_id_modify_param(arg0, arg1, arg2, arg3, arg4);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("modify_meth_type_id_modify_param", _opsClass);
         if (_so == null) {
            modify_meth_type_id_modify_param(arg0, arg1, arg2, arg3, arg4);
            return;
         }
         GenericFactoryOperations _localServant = (GenericFactoryOperations) _so.servant;

         try {
            _localServant.modify_meth_type_id_modify_param(arg0, arg1, arg2, arg3, arg4);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Same argument layout as modify_meth_type_id_add_exc.
    */
   public void modify_meth_type_id_modify_exc(String arg0, String arg1, TypeCode arg2, int arg3) {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("modify_meth_type_id_modify_exc", true);
            _os.write_string(arg0);
            _os.write_string(arg1);
            _os.write_TypeCode(arg2);
            // A single 32-bit int closes the request body.
            _os.write_long(arg3);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            modify_meth_type_id_modify_exc(arg0, arg1, arg2, arg3);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("modify_meth_type_id_modify_exc", _opsClass);
         if (_so == null) {
            modify_meth_type_id_modify_exc(arg0, arg1, arg2, arg3);
            return;
         }
         GenericFactoryOperations _localServant = (GenericFactoryOperations) _so.servant;

         try {
            _localServant.modify_meth_type_id_modify_exc(arg0, arg1, arg2, arg3);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   /**
    * Sends two strings and a char.
    */
   public void modify_meth_type_id_modify_type(String arg0, String arg1, char arg2) {
      if (!_is_local()) {
         InputStream _is = null;
         try {
            OutputStream _os = _request("modify_meth_type_id_modify_type", true);
            _os.write_string(arg0);
            _os.write_string(arg1);
            // The char goes last, after both strings.
            _os.write_char(arg2);
            _is = _invoke(_os);
         } catch (RemarshalException _rx) {
            modify_meth_type_id_modify_type(arg0, arg1, arg2);
         } catch (ApplicationException _ax) {
            String _id = _ax.getId();
            throw new UNKNOWN("Unexcepected User Exception: " + _id);
         } finally {
            _releaseReply(_is);
         }
      } else {
         ServantObject _so = _servant_preinvoke("modify_meth_type_id_modify_type", _opsClass);
         if (_so == null) {
            modify_meth_type_id_modify_type(arg0, arg1, arg2);
            return;
         }
         GenericFactoryOperations _localServant = (GenericFactoryOperations) _so.servant;

         try {
            _localServant.modify_meth_type_id_modify_type(arg0, arg1, arg2);
         } finally {
            _servant_postinvoke(_so);
         }
      }
   }

   // end GenericFactory
   private static final Class _opsClass = (_ReplicationManagerStub.replicationManagerOperationsClass == null
            ? (_ReplicationManagerStub.replicationManagerOperationsClass = classForName("org.omg.FT.ReplicationManagerOperations"))
            : _ReplicationManagerStub.replicationManagerOperationsClass);
   /**
    * Cache for the resolved operations class. It has no initializer, so the value stored while
    * _opsClass is being initialized above is not reset when static initialization reaches this
    * line; at that earlier moment the field was still null by default, so the ternary resolved and
    * assigned the class.
    */
   static Class replicationManagerOperationsClass;
   
   /**
    * Turns a class name into a Class, used once during static initialization to resolve the
    * operations interface passed to _servant_preinvoke.
    */
   static Class classForName(String className) {
      try {
         // Class.forName with one argument loads through the class loader that defined this stub
         // and initializes the class.
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         // NoClassDefFoundError is an Error, so it leaves the static initializer unwrapped and the
         // stub class fails to initialize; only the message of the original exception is carried
         // over.
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }
}
