/*
 * Adapts a plain lambda to DataProducer, forwarding each request's parameters and returning
 * whatever it produces.
 */
package app.producer

import datastore.DataProducer
import datastore.RequestParams

class LambdaDataProducer(
    private val produceNewData: (RequestParams) -> Any
) : DataProducer {
    override suspend fun produce(parameters: RequestParams): Any = produceNewData(parameters)
}
