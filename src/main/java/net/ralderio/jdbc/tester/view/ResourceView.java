/*
 * Serves static files for the monitor pages. With resType=WEB the name is resolved in the web
 * application's real directory; otherwise it is read from the classpath, under the resource folder
 * of SQLMonitor's package. Names beginning with a dot, slash or backslash, or containing two dots,
 * are ignored. Web paths inside WEB-INF or META-INF are also refused. A found resource is streamed
 * with a one-hour cache header and a content type.
 */
package net.ralderio.jdbc.tester.view;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.ralderio.jdbc.tester.SQLMonitor;

public class ResourceView implements Serializable{

	private static final long serialVersionUID = 4491327744856123785L;

	/**
	 * CSS gets text/css directly; any other type comes from the servlet context's MIME mapping,
	 * and an unknown extension leaves the content type unset.
	 */
	static void addHeadersForResource(HttpServletRequest request, HttpServletResponse httpResponse, String resource){
		httpResponse.addHeader("Cache-Control", "max-age=3600"); // one hour
		if (resource.endsWith(".css"))
			httpResponse.setContentType("text/css");
		else{
			String mimeType = request.getSession().getServletContext().getMimeType(resource);
			if (mimeType != null)
				httpResponse.setContentType(mimeType);
		}
	}

	/**
	 * Copies in 4096-byte chunks until read returns -1; neither stream is closed here.
	 */
	static void pump(InputStream input, OutputStream output) throws IOException{
		byte[] bytes = new byte[4096];
		int length = input.read(bytes);
		while(length != -1){
			output.write(bytes, 0, length);
			length = input.read(bytes);
		}
	}
	/**
	 * Returns true, which blocks the file, when the path is null or its canonical form is WEB-INF,
	 * META-INF or anything under them. The comparison ignores case, and the added separator keeps
	 * a sibling such as WEB-INF2 from matching.
	 */
	private static boolean isPrivateWebPath(HttpServletRequest request, String realPath) throws IOException{
		if(realPath == null)
			return true;
		ServletContext ctx = request.getSession().getServletContext();
		String target = new File(realPath).getCanonicalPath();
		String[] dirs = {"/WEB-INF", "/META-INF"};
		for(int i = 0; i < dirs.length; i++){
			String dir = ctx.getRealPath(dirs[i]);
			if(dir != null){
				String base = new File(dir).getCanonicalPath();
				if(target.equalsIgnoreCase(base) || target.toLowerCase().startsWith((base + File.separator).toLowerCase()))
					return true;
			}
		}
		return false;
	}
	public void show(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
		boolean webType = "WEB".equals(request.getParameter("resType"));
		String resource = request.getParameter("resource");
		if(!resource.startsWith(".") && !resource.startsWith("/") && !resource.startsWith("\\") && resource.indexOf("..") < 0){ //Estas validaciones ayudan a no navegar por el resto del sistema de archivos del servidor
			if(webType)
				resource = request.getSession().getServletContext().getRealPath(resource);
			else{
				String packageName = SQLMonitor.class.getPackage().getName();
				String packagePath = packageName.replace('.','/');
				resource = new StringBuffer()
					.append("/")
					.append(packagePath)
					.append("/resource/")
					.append(resource)
					.toString();
			}
			InputStream in = null;
			try{
				if(webType){
					if(!isPrivateWebPath(request, resource))
						in = new FileInputStream(resource);
				}
				else{
					in = SQLMonitor.class.getResourceAsStream(resource);
				}
				// A missing or refused resource leaves the stream null, so nothing is written and
				// no content type is set.
				if(in != null){
					addHeadersForResource(request, response, resource);
					OutputStream out = response.getOutputStream();
					pump(new BufferedInputStream(in), out);
					out.flush();
				}
			}finally{
				// The input stream is closed in finally even if copying fails; a failure to close
				// is only printed.
				if(in != null){
					try{
						in.close();
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		}
	}
}
