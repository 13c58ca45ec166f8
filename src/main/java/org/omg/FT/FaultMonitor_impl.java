package org.omg.FT;

import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosNotification.EventHeader;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.FixedEventHeader;
import org.omg.CosNotification.StructuredEvent;

/*Show mini implementation according to specification + for my purposes, few additions*/
public class FaultMonitor_impl extends org.omg.FT.FaultMonitorPOA{
	
	String location;
	String ftDomId;

	FaultNotifier fault_notifier;

	/*My custom changes, isn't specified, needed for implementation*/
	ORB orb; 
	/**
	 * Keys are monitored objects, values their MonitorThread; every access runs under this
	 * object's lock.
	 */
	Hashtable monitor_threads_objects;

	/*Monitors a single object in its own thread*/

	private static class MonitorThread extends Thread{
		PullMonitorable obj_to_monitor;
		FaultMonitoringIntervalAndTimeoutValue f_mon_i_tv;

		String type_id;
		long objGrId;

		int monit_granularity;
		/**
		 * True only during the interval sleep; a probe that answers then does not interrupt.
		 */
		boolean is_sleep;
		boolean stopped; 

		Object term_o;
		/**
		 * Set by the probe when it answered within the timeout, so the timeout sleep ends early.
		 */
		boolean iact_interrupted;

		FaultMonitor_impl faultMonitor;	

		public MonitorThread(FaultMonitor_impl FM, PullMonitorable obj_to_monitor, int monit_granularity
						,long obj_g_id, FaultMonitoringIntervalAndTimeoutValue _mftv, String type_id ){
		
				faultMonitor = FM	;
				this.obj_to_monitor = obj_to_monitor;
				this.f_mon_i_tv = _mftv;
				this.objGrId = obj_g_id;

				stopped = false;
				this.type_id = type_id;
				this.monit_granularity = monit_granularity;
				this.term_o = new Object();
				iact_interrupted = false;
		}

		/*
		* Marks that this thread was woken up by its is_alive() call thread,
		* so it does not have to wait out the whole timeout.
		*/
		
		public void set_I_interrupted(){
			iact_interrupted = true;
		}

		public int get_mon_gran()
		{
			return monit_granularity;
		}
		public long get_g_i(){
			return objGrId;
		}

		public FaultMonitoringIntervalAndTimeoutValue get_fmoni_tv(){
			return f_mon_i_tv;
		}

		public void terminate(){
			synchronized(term_o){
				stopped = true;
			}
		}

		public boolean is_terminated(){
			synchronized(term_o){
				return stopped;
			}	
		}

		/**
		 * Runs one is_alive() call, so a call that hangs cannot hold the monitor loop past the
		 * timeout.
		 */
		static class IsAliveCallThread extends Thread{
			PullMonitorable obj_to_mon;
			MonitorThread parent;

			boolean alive;

			private MonitorThread monitorThread;

			/**
			 * In the only call shown, both thread arguments are the same MonitorThread.
			 */
			public IsAliveCallThread(MonitorThread monitorThread, MonitorThread parent,
				PullMonitorable obj_to_monitor){
				this.monitorThread = monitorThread;
				alive = true;
				this.parent = parent;
				this.obj_to_mon = obj_to_monitor;	
			}

			public void run(){
				try{
					// Any exception from the call counts as a dead object.
					alive = obj_to_mon.is_alive();
				} catch (Exception e) {alive = false;}
				
				/*Wakeup from sleep if not in sleeping mode, but doing is_alive()*/
				if(!monitorThread.is_sleep){
					parent.set_I_interrupted();
					parent.interrupt();
				}
			}

			public boolean get_alive(){
				return alive;
			}
		}

		public void run(){
		/*
		*First part of code of thread will be the until loop, which will do
		* monitoring process , using is_alive() method.
		*/
			StructuredEvent event = new StructuredEvent();
			// The fault event is built once before the loop and the same instance is pushed if the
			// object fails.
			String s_gid = Long.toString(objGrId);

			String prop_vals[] = {
				faultMonitor.ftDomId, faultMonitor.location, type_id, s_gid
			};

			String prop_n[] = { 	"FTDomainId", 
						"Location",
						"TypeId",
						"ObjectGroupId"	};

			try{	
			event.header = new EventHeader();
			
			event.remainder_of_body = faultMonitor.orb.create_any();

			event.header.variable_header = new org.omg.CosNotification.Property[0];
			event.header.fixed_header = new FixedEventHeader();

			// For example, location "hostA" gives the event name "fd_on_hostA".
			event.header.fixed_header.event_name = "fd_on_"+faultMonitor.location;
			event.header.fixed_header.event_type = new EventType("FT_CORBA", "ObjectCrashFault");

			// Four properties in the order of prop_n; each value is a one-element string sequence.
			event.filterable_data = new org.omg.CosNotification.Property[4];
				
			for (int i = 0; i<4; i++){
				event.filterable_data[i] = new org.omg.CosNotification.Property();
				event.filterable_data[i].name = prop_n[i];
			}
			
			Any any = faultMonitor.orb.create_any();	
			org.omg.CORBA.StringSeqHelper.insert(any, new String[]{ faultMonitor.ftDomId });
			event.filterable_data[0].value = any;
		
			any = faultMonitor.orb.create_any();
			org.omg.CORBA.StringSeqHelper.insert(any, new String[]{ faultMonitor.location });
			event.filterable_data[1].value = any;

			any = faultMonitor.orb.create_any();
			org.omg.CORBA.StringSeqHelper.insert(any, new String[]{ type_id });
			event.filterable_data[2].value = any;

			any = faultMonitor.orb.create_any();
			org.omg.CORBA.StringSeqHelper.insert(any, new String[]{ s_gid });
			event.filterable_data[3].value = any;

			}catch (Exception ex) {System.out.println("Exception in monitor thread run line 62");
				ex.printStackTrace(new PrintStream(System.out));
			}
	
			while(!is_terminated())
			{
				is_sleep = false;
				
				IsAliveCallThread iact = new IsAliveCallThread(this , this, obj_to_monitor);
				
				// Reset before starting the probe so a flag left from the previous round is not
				// read.
				iact_interrupted = false;
				iact.start();

				try
					{
						// The probe's interrupt ends this sleep early when it answers in time;
						// Thread.sleep takes milliseconds.
						Thread.sleep(f_mon_i_tv.timeout);
					}catch (InterruptedException ex) { ex.printStackTrace(); }
				
				/*Either termination of monitor thread, must have happen, else would be stuck*/
				if(is_terminated())	break;

				/*Else
				* After notify we don't know if notification happen
				* because object is alive or because anotherObject wanted
				* to do something(for example remove all)
				*/
				boolean alive = false;
				/*Object has died or answers after timeout or no permission */
				if(!iact_interrupted && iact.isAlive() ) 
				{ /*is_alive() has not answered within the timeout*/
					// The probe is still running and never signalled, so no answer came within the
					// timeout.
					alive = false;
				}else alive = iact.get_alive();
				
				// On failure the entry is removed, the prebuilt event is pushed and the thread
				// ends; monitoring of this object does not resume.
				if(!alive){
					try{
						faultMonitor.object_failed(this.obj_to_monitor, this);
						faultMonitor.fault_notifier.push_structured_fault(event);

					}catch(Exception ex){	System.out.println("Exception if fault monitor when announcing fault"); 
						ex.printStackTrace(new PrintStream(System.out));
						}

					break;
				}

				// Thread.interrupted() is evaluated first and always clears the flag, so a probe
				// interrupt arriving here does not cut the interval sleep short.
				if(Thread.interrupted() && is_terminated()) /*else an is_alive() answer that came after the timeout sleep*/
				{
					System.out.println("Thread was interrupted");
					break;
				}

				try{
						// Set before sleeping so a probe finishing now leaves this sleep alone.
						is_sleep = true;
						Thread.sleep(f_mon_i_tv.monitoring_interval);
				}catch(InterruptedException e){ if(is_terminated()){ System.out.println("Interrupted while sleeping"); break; } }

			}
		}
	}

	/**
	 * The domain id and location are copied into every fault event this monitor sends.
	 */
	public FaultMonitor_impl(FaultNotifier fn, String ftDid, String _location, ORB o_orb){
		ftDomId = ftDid;
		location = _location;	
		fault_notifier = fn;

		orb = o_orb;
		/*In case of multiple monitoring requests, it is required to store them
			and lowest monitoring threads should be killed(in context of this fault monitor.*/

		monitor_threads_objects = new Hashtable();
	}

	private boolean monitors_obj(){
		if(monitor_threads_objects.size() > 0) return true;
		return false;
	}

	/**
	 * A linear scan comparing the type id of each monitored object.
	 */
	private boolean monitors_obj_type(String type_id ){
		Iterator e_my_table = monitor_threads_objects.entrySet().iterator();

		while(e_my_table.hasNext()){
			Map.Entry mtd = (Map.Entry) e_my_table.next();

			if(Utils.type_id((org.omg.CORBA.Object) mtd.getKey()).equals(type_id)) return true;
		}
		
		return false;
	}

	/**
	* Starts monitoring an object. Granularity 0 first stops the location and
	* matching type threads, 1 is skipped if anything is monitored already,
	* 2 is skipped if the type is monitored already, else stops the location threads.
	*/

	public synchronized void	do_monitor(PullMonitorable obj_to_monitor, long obj_grp_id, int monit_gran,
					org.omg.FT.FaultMonitoringIntervalAndTimeoutValue f_mon_i_tv)
	{
		MonitorThread mthread = null;

		String type_id = Utils.type_id(obj_to_monitor);

		// Any other granularity value stops no threads and is always added.
		switch (monit_gran){
				case MEMB.value :{
					this.remove_threads_loc_or_type_loc(type_id);	
					break;
				}
				
				case LOC.value : { 
					if(monitors_obj()) return;	
					break;
				}	
				
				case LOC_AND_TYPE.value : {
					if(monitors_obj_type(type_id)) return;

					this.remove_threads_loc();	
					break;
				}
		}
		
		/*General cases if we specify granuality*/

		mthread = new MonitorThread(this, obj_to_monitor, monit_gran, obj_grp_id, f_mon_i_tv, type_id);
		// The thread starts only after its entry is in the table, so object_failed finds it.
		monitor_threads_objects.put(obj_to_monitor, mthread);
		mthread.start();
	}

	/**
	 * Matched with Utils.refs_equal rather than by key lookup; only the first match is stopped and
	 * removed.
	 */
	public synchronized void stop_monitor (org.omg.CORBA.Object obj_to_end_monit){
		PullMonitorable ptr_remove = null;
		Iterator e_my_tables = monitor_threads_objects.entrySet().iterator();
		boolean found = false;	

		while(e_my_tables.hasNext())
		{
			Map.Entry mtd = (Map.Entry) e_my_tables.next();
			
			ptr_remove = (PullMonitorable) mtd.getKey();

			if(Utils.refs_equal(this.orb, ptr_remove , obj_to_end_monit, -1))
			{
				MonitorThread mthread = (MonitorThread) mtd.getValue();

				if(mthread != null)
				{
					// Terminate before interrupt, so the woken thread sees the stop flag and
					// leaves its loop.
					mthread.terminate();
					mthread.interrupt(); 
				}	

				found = true;
				break;
			}	
		}

		if(found){
			// Removed after the loop, outside the iteration over the entry set.
			monitor_threads_objects.remove(ptr_remove);
		}
	}


/**
 * Stops all LOC threads and the LOC_AND_TYPE threads of this type; MEMB threads keep running.
 */
private void remove_threads_loc_or_type_loc(String type_id )
	{
		Iterator e_mt = monitor_threads_objects.entrySet().iterator(); /*Entries are copied first, so removing from the Hashtable is safe*/
		Vector v = new Vector();

		while(e_mt.hasNext())
			v.addElement(e_mt.next());

		int length_v = v.size();

		for(int i = 0 ; i < length_v ; i++)
		{
			Map.Entry en = (Map.Entry) v.elementAt(i);		
			MonitorThread ptr = (MonitorThread) en.getValue();	

			if( (ptr.monit_granularity == LOC_AND_TYPE.value && ptr.type_id.equals(type_id)) || ptr.monit_granularity == LOC.value){
				ptr.terminate();
				ptr.interrupt();

				monitor_threads_objects.remove(en.getKey());
			} 
		}
	}
	
	/**
	 * Stops only the LOC_AND_TYPE threads whose type id matches.
	 */
	private void remove_threads_type_loc(String type_id )
	{
		Iterator e_mt = monitor_threads_objects.entrySet().iterator(); /*Entries are copied first, so removing from the Hashtable is safe*/
		Vector v = new Vector();

		while(e_mt.hasNext())
			v.addElement(e_mt.next());

		int length_v = v.size();

		for(int i = 0 ; i < length_v ; i++)
		{
			Map.Entry en = (Map.Entry) v.elementAt(i);		
			MonitorThread ptr = (MonitorThread) en.getValue();	
						/*Again lower than this granularity*/
			if(ptr.monit_granularity == LOC_AND_TYPE.value && ptr.type_id.equals(type_id) ){
				
				ptr.terminate();
				ptr.interrupt();

				monitor_threads_objects.remove(en.getKey());
			} 
		}
	}


	/**
	 * Stops every LOC thread whatever its type.
	 */
	private void remove_threads_loc()
	{
		Iterator e_mt = monitor_threads_objects.entrySet().iterator(); /*Entries are copied first, so removing from the Hashtable is safe*/
		Vector v = new Vector();

		while(e_mt.hasNext())
			v.addElement(e_mt.next());

		int length_v = v.size();

		for(int i = 0 ; i < length_v ; i++)
		{
			Map.Entry en = (Map.Entry) v.elementAt(i);		
			MonitorThread ptr = (MonitorThread) en.getValue();	
						/*Again lower than this granularity*/
			if(ptr.monit_granularity == LOC.value){
				
				ptr.terminate();
				ptr.interrupt();

				monitor_threads_objects.remove(en.getKey());
			} 
		}
	}


	/**
	 * Synchronized with do_monitor and stop_monitor, so the removal never interleaves with their
	 * table changes.
	 */
	protected synchronized void object_failed(PullMonitorable pmon, MonitorThread mthr){
			monitor_threads_objects.remove(pmon);
	}

}
