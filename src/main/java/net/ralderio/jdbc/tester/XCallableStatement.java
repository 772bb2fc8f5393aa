/*
 * Wraps a CallableStatement to record its SQL and bound parameters and to time each execution,
 * reporting it to the XConnVector logger. Failures are logged with the parameters and then
 * rethrown. Wrappers built by getInstance are registered on the connection's RegCon through addCS.
 * The resulting RegCS is passed to XResultSet.getInstance, so result sets from executeQuery and
 * getResultSet are tied to it. close marks that record closed and reports the statement as unused
 * if no execute method ran.
 */
package net.ralderio.jdbc.tester;

import java.sql.CallableStatement;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;

import net.ralderio.jdbc.tester.monitor.RegCS;
import net.ralderio.jdbc.tester.monitor.RegCon;
import net.ralderio.jdbc.tester.monitor.XConnVector;
import net.ralderio.jdbc.wrappers.CallableStatementWrapper;
import net.ralderio.utils.TraceUtils;

public class XCallableStatement extends CallableStatementWrapper {
	/**
	 * Registration record from rCon.addCS(), set only when a statement was supplied.
	 */
	private RegCS _rCS=null;
	private final String query;
	/**
	 * Bound values in 0-based order, mirrored from the 1-based setters for the logger.
	 */
	private ArrayList params=new ArrayList(5);
	/**
	 * Set by every execute method; close reports the statement as unused while it is still false.
	 */
	private boolean usado=false;
	
	private XCallableStatement(CallableStatement cs, String query){
		super(cs);
		this.query=query;
	}
	
	private XCallableStatement(RegCon rCon, CallableStatement cs, String query){
		super(cs);
		this.query=query;
		if(cs!=null){
			_rCS=rCon.addCS();
		}
	}
	
	/**
	 * Returns the statement unwrapped when the tester is disabled, and null for a null statement.
	 * In either case the caller gets no wrapper and nothing is registered.
	 */
	public static CallableStatement getInstance(RegCon rCon, CallableStatement cs, String query){
		if (!XConnVector.getInstance().isEnabled()) {
			return cs;
        }
		if(cs!=null){
			return new XCallableStatement(rCon,cs,query);
		}else{
			return null;
		}
	}
	
	public ResultSet executeQuery() throws SQLException {
		ResultSet rs;
		usado=true;
		// Elapsed time is measured in milliseconds around the driver call only. A failing call is
		// logged with its parameters and rethrown, so it never reaches logQuery.
		long inicio=System.currentTimeMillis();
		try{							
		    rs=super.executeQuery();				
		}catch(SQLException e){
			XConnVector.getInstance().getLogConnectionErrors().logQueryExecError(query,params,e);
    		throw e;	
		}		
		XConnVector.getInstance().getLogConnectionErrors().logQuery(TraceUtils.getCaller(2),query,params,(System.currentTimeMillis()-inicio));
		return XResultSet.getInstance(_rCS,rs);		
	}
	public int executeUpdate() throws SQLException {
		int result;
		usado=true;
		long inicio=System.currentTimeMillis();
		try{							
		    result=super.executeUpdate();				
		}catch(SQLException e){
			XConnVector.getInstance().getLogConnectionErrors().logQueryExecError(query,params,e);
    		throw e;	
		}		
		XConnVector.getInstance().getLogConnectionErrors().logQuery(TraceUtils.getCaller(2),query,params,(System.currentTimeMillis()-inicio));
		return result;
	}
	/**
	 * Marks the registration closed and logs an unused statement before the driver close, so both
	 * happen even if super.close throws.
	 */
	public void close() throws SQLException {
        _rCS.doClose();
        if(!usado){
        	XConnVector.getInstance().getLogConnectionErrors().logUnusedObject(_rCS);
        }
        super.close();
	}

	// Pads the parameter list with nulls so that the 1-based index can be set
	private void setParam(int parameterIndex, Object val){
		// For example, with an empty list, setInt(3, 7) adds three nulls and sets index 2, giving
		// [null, null, 7]. An index below 1 throws IndexOutOfBoundsException here, before the
		// driver is called.
		for(int x=params.size();x<parameterIndex;x++){
		  params.add(null);
		}
		params.set(parameterIndex-1,val);
	}
	
	  public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		// Each setter records the value before delegating, so a value the driver rejects still
		// stays in params.
		setParam(parameterIndex,x?Boolean.TRUE:Boolean.FALSE);
		super.setBoolean(parameterIndex,x);
	  }

	  public void setByte(int parameterIndex, byte x) throws SQLException {
		setParam(parameterIndex,new Byte(x));
		super.setByte(parameterIndex,x);
	  }

	  public void setShort(int parameterIndex, short x) throws SQLException {
		setParam(parameterIndex,new Short(x));
		super.setShort(parameterIndex,x);
	  }

	  public void setInt(int parameterIndex, int x) throws SQLException {
		setParam(parameterIndex,new Integer(x));
		super.setInt(parameterIndex,x);
	  }

	  public void setLong(int parameterIndex, long x) throws SQLException {
		setParam(parameterIndex,new Long(x));
		super.setLong(parameterIndex,x);
	  }

	  public void setFloat(int parameterIndex, float x) throws SQLException {
		setParam(parameterIndex,new Float(x));
		super.setFloat(parameterIndex,x);
	  }

	  public void setDouble(int parameterIndex, double x) throws SQLException {
		setParam(parameterIndex,new Double(x));
		super.setDouble(parameterIndex,x);
	  }

	  public void setString(int parameterIndex, String x) throws SQLException {
		setParam(parameterIndex,x);
		super.setString(parameterIndex,x);
	  }

	  public void setDate(int parameterIndex, Date x) throws SQLException {
		setParam(parameterIndex,x);
		super.setDate(parameterIndex,x);
	  }

	  public void setTime(int parameterIndex, Time x) throws SQLException {
		setParam(parameterIndex,x);
		super.setTime(parameterIndex,x);
	  }

	  public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
		setParam(parameterIndex,x);
		super.setTimestamp(parameterIndex,x);
	  }

	  public void setObject(int parameterIndex, Object x) throws SQLException {
		setParam(parameterIndex,x);
		super.setObject(parameterIndex,x);
	  }
	
	  public void clearParameters() throws SQLException {
		super.clearParameters();
		// The mirror is emptied only after the driver clears, so it is kept if the driver throws.
		params.clear();
	  }
	  public boolean execute() throws SQLException {
		boolean result=false;
		usado=true;
		long inicio=System.currentTimeMillis();				
		try{							
		    result=super.execute();				
		}catch(SQLException e){
			XConnVector.getInstance().getLogConnectionErrors().logQueryExecError(query,params,e);
    		throw e;	
		}
        XConnVector.getInstance().getLogConnectionErrors().logQuery(TraceUtils.getCaller(2),query,params,(System.currentTimeMillis()-inicio));
        return result;
	  }

	  public ResultSet getResultSet() throws SQLException {
		return XResultSet.getInstance(_rCS,super.getResultSet());
	  }
}
