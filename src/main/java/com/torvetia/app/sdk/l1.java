package com.torvetia.app.sdk;

import java.io.Closeable;

import unnamed.ErrorMessages;

/**
 * Limits how many tasks run on their own threads at once; extra tasks wait in order of arrival,
 * and a task must report back through taskDone(Runnable) or its slot is never freed.
 */
class l1 implements Closeable{


	// default number of tasks allowed to run at the same time
	public static final int DEFAULT_MAX_CONNECTIONS = 2;



	// receiver of error reports
	private a appApi = null;
	// maximum number of tasks running at the same time
	private int maxConnections = DEFAULT_MAX_CONNECTIONS;

	// tasks currently running
	private java.util.ArrayList<Runnable> running = new java.util.ArrayList<Runnable>();
	// tasks waiting for a free slot
	private java.util.ArrayList<Runnable> pending = new java.util.ArrayList<Runnable>();
	// set once the manager is closed, no further tasks are started
	private boolean closed = false;




	/**
	 * A zero or negative limit means no task ever starts, because the running count can never be
	 * below it.
	 */
	public l1( int maxConnections, a appApi ) {
		try{
			this.appApi = appApi;
			this.closed = false;
			this.maxConnections = maxConnections;
		}catch(Exception e){
			appApi.a(e, 'E', ErrorMessages.appendTo(e, new StringBuilder("An exception error inside AppRequestManager(maxConnections, appapi) : ")) ) ;
		}
	}



	// starts the oldest pending task on its own thread when a slot is free
	private synchronized void startNext() {

		try
		{
			// Starts at most one task per call, so a freed slot pulls in just the next pending
			// task.
			if(!pending.isEmpty() && running.size() < maxConnections){

				Runnable task = pending.get(0);
				//remove the task start
				pending.remove(0);
				
				//add the task into running
				running.add(task);
				Thread thread = new Thread(task);
				thread.start();
			}
		}
		catch(Exception e){
			appApi.a(e, 'E', "An exception error inside AppRequestManager#startNext : %s ", e.getMessage() ) ;
		}
		catch(Error e){
			appApi.a(e, 'E', "An unrecoverable error encountered inside AppRequestManager#startNext : %s ", e.getMessage() ) ;
		}
	}



	// queues a task and tries to start it
	public synchronized void addTask( Runnable task ) {

		//check the flag close state
		if(!closed){

			//add the task to queue
			pending.add(task);
			//start task
			startNext();
		}
	}




	@Override
	public synchronized void close() {
		// Only stops new work: tasks already running keep going and pending ones stay queued.
		closed = true;
	}


	// called when a task is done, frees its slot for the next one
	public synchronized void taskDone( Runnable task ) {

		//remove the task from running queue
		running.remove(task);

		//check the flag close state
		if(!closed){
			// After close, a finished task frees its slot but pending tasks are not started.
			startNext();
		}
	}


}
