package com.torvetia.app.sdk;

import java.io.Closeable;

import unnamed.ErrorMessages;

/**
 * Limits how many tasks run on their own threads at once; extra tasks wait in order of arrival,
 * and a task must report back through a(Runnable) or its slot is never freed.
 */
class l1 implements Closeable{


	// default number of tasks allowed to run at the same time
	public static final int f = 2;



	// receiver of error reports
	private a a = null;
	// maximum number of tasks running at the same time
	private int b = f;

	// tasks currently running
	private java.util.ArrayList<Runnable> c = new java.util.ArrayList<Runnable>();
	// tasks waiting for a free slot
	private java.util.ArrayList<Runnable> d = new java.util.ArrayList<Runnable>();
	// set once the manager is closed, no further tasks are started
	private boolean e = false;




	/**
	 * A zero or negative limit means no task ever starts, because the running count can never be
	 * below it.
	 */
	public l1( int maxConnections, a appApi ) {
		try{
			this.a = appApi;
			this.e = false;
			this.b = maxConnections;
		}catch(Exception e){
			a.a(e, 'E', ErrorMessages.appendTo(e, new StringBuilder("An exception error inside AppRequestManager(maxConnections, appapi) : ")) ) ;
		}
	}



	// starts the oldest pending task on its own thread when a slot is free
	private synchronized void a() {

		try
		{
			// Starts at most one task per call, so a freed slot pulls in just the next pending
			// task.
			if(!d.isEmpty() && c.size() < b){

				Runnable task = d.get(0);
				//remove the task start
				d.remove(0);
				
				//add the task into running
				c.add(task);
				Thread thread = new Thread(task);
				thread.start();
			}
		}
		catch(Exception e){
			a.a(e, 'E', "An exception error inside AppRequestManager#startNext : %s ", e.getMessage() ) ;
		}
		catch(Error e){
			a.a(e, 'E', "An unrecoverable error encountered inside AppRequestManager#startNext : %s ", e.getMessage() ) ;
		}
	}



	// queues a task and tries to start it
	public synchronized void b( Runnable task ) {

		//check the flag close state
		if(!e){

			//add the task to queue
			d.add(task);
			//start task
			a();
		}
	}




	@Override
	public synchronized void close() {
		// Only stops new work: tasks already running keep going and pending ones stay queued.
		e = true;
	}


	// called when a task is done, frees its slot for the next one
	public synchronized void a( Runnable task ) {

		//remove the task from running queue
		c.remove(task);

		//check the flag close state
		if(!e){
			// After close, a finished task frees its slot but pending tasks are not started.
			a();
		}
	}


}
